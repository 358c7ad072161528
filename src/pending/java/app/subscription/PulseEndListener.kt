/*
 * Waits for some animation to end, then after a 500 ms pause runs a second animation on the
 * toolbar's pulseView and afterwards hides the flag through animateFlagOut(View.INVISIBLE). Only
 * the two onAnimationEnd callbacks act; the others are empty. In the second animation, three
 * property animators take pulseView from 1 to 0, from 1 to 0.8 and from 1 to 0.8, and they play
 * together.
 */
package app.subscription

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.coroutines.AppDispatchers
import app.coroutines.CoroutineLauncher
import app.coroutines.Delays
import app.text.StringDecoder2

internal class PulseEndListener(private val fragment: SubscribeFragment) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Launched on the main dispatcher because animators must be started on a thread with a
        // Looper.
        CoroutineLauncher.launch(fragment, AppDispatchers.mainDispatcher()) {
            Delays.delay(500)
            val pluseView = fragment.binding.toolbarBinding.inner.pulseView
            val fadeOut =
                ObjectAnimator.ofFloat(pluseView, StringDecoder2.decode(-186335005423439), 1f, 0f)
            val scaleXOut =
                ObjectAnimator.ofFloat(pluseView, StringDecoder2.decode(-186360775227215), 1f, 0.8f)
            val scaleYOut =
                ObjectAnimator.ofFloat(pluseView, StringDecoder2.decode(-186390839998287), 1f, 0.8f)

            AnimatorSet().apply {
                // Setting duration on the set applies it to every child, so all three animators
                // run for 800 ms.
                duration = 800
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {
                    }

                    // Android also calls this after onAnimationCancel, so the flag is hidden even
                    // when the set is cancelled.
                    override fun onAnimationEnd(animator: Animator) {
                        fragment.animateFlagOut(View.INVISIBLE)
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                });
                playTogether(fadeOut, scaleXOut, scaleYOut)
            }.start()

        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
