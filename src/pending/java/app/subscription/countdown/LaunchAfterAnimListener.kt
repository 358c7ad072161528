package app.subscription.countdown

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Helper class to define onAnimationEnd listener to be able to launch coroutine
 */
class LaunchAfterAnimListener(private val fragment: SubscriptionFragment) : Animator.AnimatorListener {
    /** Notifies the start of the animation. */
    override fun onAnimationStart(animation: Animator) {
        // Not needed
    }

    /** Notifies the cancellation of the animation. */
    override fun onAnimationCancel(animation: Animator) {
        // Not needed
    }

    /** Notifies the repetition of the animation. */
    override fun onAnimationRepeat(animation: Animator) {
        // Not needed
    }

    override fun onAnimationEnd(animation: Animator) {
        // Animators are built and started on the main thread.
        fragment.launch(Dispatchers.Main) {
            // The finished stage 3 card stays on screen for 500 ms before it fades.
            delay(500L)

            val alphaAnim = ObjectAnimator.ofFloat(fragment.binding.header.stage3.card, "alpha", 1f, 0f)
            // The card shrinks to 80% while it fades out over 800 ms.
            val scaleXAnim = ObjectAnimator.ofFloat(fragment.binding.header.stage3.card, "scaleX", 1f, 0.8f)
            val scaleYAnim = ObjectAnimator.ofFloat(fragment.binding.header.stage3.card, "scaleY", 1f, 0.8f)

            val transitionAnimatorSet = AnimatorSet()
            transitionAnimatorSet.duration = 800

            transitionAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Not needed
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Not needed
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Not needed
                }

                // Stage 4 starts only after the card transition ends. Cancelling an Animator also
                // calls onAnimationEnd, so stage 4 still starts after a cancel.
                override fun onAnimationEnd(animation: Animator) {
                    // Continue with the stage 4 fade-out and scale animation
                    fragment.showFadeOutAndScaleAnima(4)
                }
            })

            transitionAnimatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim)
            transitionAnimatorSet.start()
        }
    }
}
