/*
 * Moves the header to the next animation stage when a view animation ends. Stage 2 tears down
 * stage 1, stage 3 tears down stage 2 and stage 4 tears down stage 3. Each torn-down container is
 * removed from layout, and its alpha is then put back to 1. After that, the matching fragment
 * method starts the next stage. Stage 4 also slides and fades the header content out over 600 ms.
 * Any other stage value does nothing.
 */
package app.subscription.countdown

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation

/**
 * Animation listener for stage transitions.
 */
class StageAnimationListener(private val stage: Int, private val fragment: SubscriptionFragment) : Animation.AnimationListener {
    /**
     * Nothing happens when stage is not 2, 3 or 4. The start and repeat callbacks do nothing.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (stage == 2) {
            // Hide stage 1 and show devices animation
            fragment.binding.header.stage1.clAnima1.alpha = 0f
            // The container is set to GONE before its alpha goes back to 1, so resetting the alpha
            // cannot make it reappear.
            fragment.binding.header.stage1.clAnima1.visibility = View.GONE

            // Reset alpha for stage 2
            fragment.binding.header.stage1.clAnima1.alpha = 1f
            // All thirteen stage 1 items are cleared to alpha 0, while their container's alpha is
            // back at 1.
            fragment.binding.header.stage1.item1.alpha = 0f
            fragment.binding.header.stage1.item2.alpha = 0f
            fragment.binding.header.stage1.item3.alpha = 0f
            fragment.binding.header.stage1.item4.alpha = 0f
            fragment.binding.header.stage1.item5.alpha = 0f
            fragment.binding.header.stage1.item6.alpha = 0f
            fragment.binding.header.stage1.item7.alpha = 0f
            fragment.binding.header.stage1.item8.alpha = 0f
            fragment.binding.header.stage1.item9.alpha = 0f
            fragment.binding.header.stage1.item10.alpha = 0f
            fragment.binding.header.stage1.item11.alpha = 0f
            fragment.binding.header.stage1.item12.alpha = 0f
            fragment.binding.header.stage1.item13.alpha = 0f

            // Starting the next stage here makes it follow the end of this animation rather than
            // run alongside it.
            fragment.startShowMultiDevicesAnima()
        } else if (stage == 3) {
            // Hide stage 2 and show platform animation
            fragment.binding.header.stage2.clAnima2.alpha = 0f
            fragment.binding.header.stage2.clAnima2.visibility = View.GONE

            // Reset alpha for stage 3
            fragment.binding.header.stage2.clAnima2.alpha = 1f
            fragment.startShowMultiPlatform()
        } else if (stage == 4) {
            // Hide stage 3
            fragment.binding.header.stage3.clAnima3.alpha = 0f
            fragment.binding.header.stage3.clAnima3.visibility = View.GONE

            // Reset alpha for stage 4
            fragment.binding.header.stage3.clAnima3.alpha = 1f

            // Start fragment animation
            fragment.startShowFirstPageAnima()

            // Header animations
            val animYDown = ObjectAnimator.ofFloat(fragment.binding.header.content, "translationY", 0f, -fragment.binding.header.content.height.toFloat())
            // This runs with the translation above, which moves the content up by its measured
            // height. For example, content 300 px tall ends at translationY -300 while its alpha
            // fades from 1 to 0.
            val animAlphaOut = ObjectAnimator.ofFloat(fragment.binding.header.content, "alpha", 1f, 0f)

            val animatorSet = AnimatorSet()
            // The set's 600 ms duration is applied to both child animators.
            animatorSet.duration = 600
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // translationY is reset to 0 while alpha stays 0, so the content goes back to
                    // its place but stays invisible.
                    fragment.binding.header.content.alpha = 0f
                    fragment.binding.header.content.translationY = 0f
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            animatorSet.playTogether(animAlphaOut, animYDown)
            animatorSet.start()
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Not needed
    }

    override fun onAnimationStart(animation: Animation?) {
        // Not needed
    }
}
