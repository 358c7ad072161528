/*
 * Runs follow-up work when one stage of Plan1Fragment's animated intro ends; the step field
 * chooses the stage. Steps 2, 3 and 4 each hide their own container and then call a fragment
 * method that starts the next stage. Step 4 also slides the toolbar title up and fades it out. Any
 * other step does nothing, and start and repeat events are ignored.
 */
package app.subscription

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import app.text.StringDecoder2

class SlideAnimationListener(
    private val step: Int,
    private val fragment: Plan1Fragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        when (step) {
            2 -> {
                // Alpha drops to 0 before GONE and returns to 1 after it, so the hidden container
                // is fully opaque the next time it is made visible.
                fragment.binding.toolbarBinding.introBinding.container.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.container.visibility = View.GONE
                fragment.binding.toolbarBinding.introBinding.container.alpha = 1.0f
                // Every child inside is left at alpha 0, so each stays transparent when the
                // container reappears, until its alpha is raised again.
                fragment.binding.toolbarBinding.introBinding.imageOne.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.titleOne.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.subtitleOne.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.buttonOne.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.imageTwo.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.titleTwo.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.subtitleTwo.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.buttonTwo.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.imageThree.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.titleThree.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.subtitleThree.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.buttonThree.alpha = 0.0f
                fragment.binding.toolbarBinding.introBinding.footer.alpha = 0.0f
                // The next stage starts only after all of step 2's views have been reset.
                fragment.animateThirdIntro()
            }
            3 -> {
                // Same hide-and-restore as step 2, but the children are not touched.
                fragment.binding.toolbarBinding.stepThree.container.alpha = 0.0f
                fragment.binding.toolbarBinding.stepThree.container.visibility = View.GONE
                fragment.binding.toolbarBinding.stepThree.container.alpha = 1.0f
                fragment.animateSecondIntro()
            }
            4 -> {
                fragment.binding.toolbarBinding.stepFour.container.alpha = 0.0f
                fragment.binding.toolbarBinding.stepFour.container.visibility = View.GONE
                fragment.binding.toolbarBinding.stepFour.container.alpha = 1.0f
                // The intro sequence is started first, and only then is the title animation built
                // and started.
                fragment.showIntroSequence()
                // Move the title up by its own height while fading it out
                val animator1 = ObjectAnimator.ofFloat(
                    fragment.binding.toolbarBinding.titleView,
                    StringDecoder2.decode(-180992066107215L),
                    0.0f, -fragment.binding.toolbarBinding.titleView.height.toFloat()
                )
                val animator2 = ObjectAnimator.ofFloat(
                    fragment.binding.toolbarBinding.titleView,
                    StringDecoder2.decode(-181047900682063L),
                    1.0f, 0.0f
                )
                AnimatorSet().apply {
                    // Setting the duration on the set gives both child animators 600 ms,
                    // overriding their own durations.
                    duration = 600L
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        // At the end the title stays invisible, but its vertical offset returns to
                        // 0, so it sits at its layout position for any later reveal.
                        override fun onAnimationEnd(animator: Animator) {
                            fragment.binding.toolbarBinding.titleView.alpha = 0.0f
                            fragment.binding.toolbarBinding.titleView.translationY = 0.0f
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                    // playTogether starts the fade and the slide at the same moment, so their
                    // order in the array does not matter.
                    playTogether(*arrayOf(animator2, animator1))
                    start()
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
