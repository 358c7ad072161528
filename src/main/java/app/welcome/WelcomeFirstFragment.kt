/*
 * Runs the first welcome page's entrance and exit animations. initView hides the map, point, line,
 * subtitle, button and branch views, then fades the map in after a second, which also reveals the
 * point and line. In parallel, animateLogo fades and pulses the content layout and, once that
 * ends, starts endlessly looping icon animators kept in iconAnimators. showNext slides the
 * subtitle and then the button into view. A button click runs fadeOutAndNext, which stops the icon
 * loops and, after a half-second fade, asks the activity for its second page; clearAnimations also
 * runs when the view is destroyed.
 */
package app.welcome

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import app.activity.BaseBindingFragment
import tracking.EventTracker
import app.databinding.FragmentWelcomeFirstBinding
import app.listener.OnShowNextBtnListener
import com.opensource.svgaplayer.SVGAParser
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import xyz.security.vpn.android.metro.R

class WelcomeFirstFragment :
    BaseBindingFragment<FragmentWelcomeFirstBinding>(R.layout.fragment_welcome_first),
    OnShowNextBtnListener {

    /**
     * Holds the looping animators started after the logo animation so clearAnimations can cancel
     * them; they repeat forever and would otherwise keep running.
     */
    private val iconAnimators = mutableListOf<Animator>()

    override fun initData() {
        // Initialises the shared SVGA parser with the context held by VpnDataStore.
        SVGAParser.shareParser().init(VpnDataStore.instance.context)

        EventTracker.onPageEventView("Guide1Page_View")
    }

    override fun initView() {

        // Every animated view starts fully transparent so the timed fades below can reveal it; the
        // subtitle and button stay hidden until showNext raises their alpha.
        binding.branchView.alpha = 0f
        binding.btn.alpha = 0f
        binding.subtitleText.alpha = 0f
        binding.ivMap.alpha = 0f
        binding.ivPoint.alpha = 0f
        binding.ivLine.alpha = 0f

        // The map waits 1000 ms and then fades in over 1000 ms; the start action runs when the
        // fade actually begins, after the delay, so the point and line appear together with the
        // map.
        binding.ivMap.animate()
            .alpha(1f)
            .setDuration(1000)
            .withStartAction {
                animateMap()
            }
            .setStartDelay(1000)
            .start()

        // Passes this fragment to the branch view as its OnShowNextBtnListener.
        binding.branchView.startScale(this)


        animateLogo()

        binding.btn.setOnceClick {
            fadeOutAndNext()

        }

    }

    /**
     * Makes the map visible and fades the point and line in over 1000 ms. Each of those views is
     * set to VISIBLE in its own fade's start action.
     */
    private fun animateMap() {
        binding.ivMap.visibility = View.VISIBLE
        binding.ivPoint.animate()
            .alpha(1f)
            .setDuration(1000)
            .withStartAction {
                showPoint()
            }
            .start()

        binding.ivLine.animate()
            .alpha(1f)
            .setDuration(1000)
            .withStartAction {
                showLine()
            }
            .start()
    }

    private fun showPoint() {
        binding.ivPoint.visibility = View.VISIBLE
    }

    private fun showLine() {
        binding.ivLine.visibility = View.VISIBLE
    }

    /**
     * Fades the content layout in while it swells to 1.2 times and back, after a 1000 ms delay and
     * over 1000 ms; the icon loops start only when this set ends.
     */
    fun animateLogo() {
        binding.contentLayout.alpha = 0f
        val fadeIn = ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(binding.contentLayout, "scaleX", 1f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.contentLayout, "scaleY", 1f, 1.2f, 1f)
        AnimatorSet().apply {
            duration = 1000
            startDelay = 1000
            play(fadeIn).with(scaleX).with(scaleY)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Rotation runs from 360 to 0 degrees, so the icon makes one anticlockwise
                    // turn per second; the linear interpolator keeps the speed even across the
                    // loop seam.
                    val rotate = ObjectAnimator.ofFloat(binding.ivIcon8, "rotation", 360f, 0f)
                    rotate.duration = 1000
                    rotate.repeatCount = ValueAnimator.INFINITE
                    rotate.repeatMode = ValueAnimator.RESTART
                    rotate.interpolator = LinearInterpolator()
                    rotate.start()
                    iconAnimators.add(rotate)

                    // Each icon pulses on a 1000 ms cycle: this one grows to 1.3 times, the next
                    // two to 1.05 and the last shrinks to 0.9, each returning to 1. Repeat is set
                    // on the child animators because AnimatorSet has no repeat count of its own.
                    val scaleX1 = ObjectAnimator.ofFloat(binding.ivIcon7, "scaleX", 1f, 1.3f, 1f)
                    val scaleY1 = ObjectAnimator.ofFloat(binding.ivIcon7, "scaleY", 1f, 1.3f, 1f)
                    scaleX1.repeatCount = ValueAnimator.INFINITE
                    scaleY1.repeatCount = ValueAnimator.INFINITE
                    scaleX1.repeatMode = ValueAnimator.RESTART
                    scaleY1.repeatMode = ValueAnimator.RESTART
                    AnimatorSet().apply {
                        duration = 1000
                        play(scaleX1).with(scaleY1)
                        // The set, not its children, is stored; cancelling the set cancels the
                        // children it is running.
                        iconAnimators.add(this)
                    }.start()


                    val scaleX2 = ObjectAnimator.ofFloat(binding.ivIcon3, "scaleX", 1f, 1.05f, 1f)
                    val scaleY2 = ObjectAnimator.ofFloat(binding.ivIcon3, "scaleY", 1f, 1.05f, 1f)
                    scaleX2.repeatCount = ValueAnimator.INFINITE
                    scaleY2.repeatCount = ValueAnimator.INFINITE
                    scaleX2.repeatMode = ValueAnimator.RESTART
                    scaleY2.repeatMode = ValueAnimator.RESTART
                    AnimatorSet().apply {
                        duration = 1000
                        play(scaleX2).with(scaleY2)
                        iconAnimators.add(this)
                    }.start()

                    val scaleX3 = ObjectAnimator.ofFloat(binding.ivIcon2, "scaleX", 1f, 1.05f, 1f)
                    val scaleY3 = ObjectAnimator.ofFloat(binding.ivIcon2, "scaleY", 1f, 1.05f, 1f)
                    scaleX3.repeatCount = ValueAnimator.INFINITE
                    scaleY3.repeatCount = ValueAnimator.INFINITE
                    scaleX3.repeatMode = ValueAnimator.RESTART
                    scaleY3.repeatMode = ValueAnimator.RESTART
                    AnimatorSet().apply {
                        duration = 1000
                        play(scaleX3).with(scaleY3)
                        iconAnimators.add(this)
                    }.start()


                    val scaleX4 = ObjectAnimator.ofFloat(binding.ivIcon1, "scaleX", 1f, 0.9f, 1f)
                    val scaleY4 = ObjectAnimator.ofFloat(binding.ivIcon1, "scaleY", 1f, 0.9f, 1f)
                    scaleX4.repeatCount = ValueAnimator.INFINITE
                    scaleY4.repeatCount = ValueAnimator.INFINITE
                    scaleX4.repeatMode = ValueAnimator.RESTART
                    scaleY4.repeatMode = ValueAnimator.RESTART
                    AnimatorSet().apply {
                        duration = 1000
                        play(scaleX4).with(scaleY4)
                        iconAnimators.add(this)
                    }.start()

                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
        }.start()


    }

    /**
     * One AlphaAnimation instance and its listener are shared by all five views, fading them over
     * 500 ms.
     */
    fun fadeOutAndNext() {
        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 500
        }

        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Icon loops are stopped as soon as the fade begins.
                clearAnimations()
            }

            override fun onAnimationEnd(animation: Animation) {
                // A view Animation does not change the alpha property, so without these
                // assignments the views would reappear at full opacity once the fade ends. The as?
                // cast leaves the page unchanged when the host is not a WelcomeActivity.
                binding.apply {
                    bottomLayout.alpha = 0f
                    contentLayout.alpha = 0f
                    branchView.alpha = 0f
                    subtitleText.alpha = 0f
                    btn.alpha = 0f
                }
                (activity as? WelcomeActivity)?.nextWelcomePage(2)

            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        binding.bottomLayout.startAnimation(fadeOut)
        binding.contentLayout.startAnimation(fadeOut)
        binding.branchView.startAnimation(fadeOut)
        binding.subtitleText.startAnimation(fadeOut)
        binding.btn.startAnimation(fadeOut)
    }

    /**
     * Slides the subtitle in from above and, 800 ms later, the button in from below, each fading
     * in over 800 ms.
     */
    override fun showNext() {
        val animationDuration = 800L // 每段動畫的持續時間
        // Y offsets are fractions of the view's own height: from -1, one full height above, to 0,
        // its laid-out place; translateDown starts at +1, one height below.
        val translateUp =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                0f,
            )

        val translateDown =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
            )

        val alphaIn = AlphaAnimation(0.0f, 1.0f)

        // 設置第一段動畫
        val animationSet1 =
            AnimationSet(true).apply {
                duration = animationDuration
                addAnimation(alphaIn)
                addAnimation(translateUp)
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                            // initView set the alpha property to 0, and a view animation's alpha
                            // is applied on top of it, so it is raised to 1 here or the fade-in
                            // would stay invisible; the button's listener does the same.
                            binding.subtitleText.alpha = 1f
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                        }
                    },
                )
            }

        // 設置第二段動畫
        val animationSet2 =
            AnimationSet(true).apply {
                duration = animationDuration
                addAnimation(AlphaAnimation(0f, 1f))
                addAnimation(translateDown)
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                            binding.btn.alpha = 1f
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                        }
                    },
                )
            }

        binding.subtitleText.startAnimation(animationSet1)

        // The 800 ms delay equals animationDuration, so the button starts as the subtitle
        // finishes; changing one without the other makes them overlap or leave a gap.
        binding.btn.postDelayed({ startButtonAnimation(animationSet2) }, 800)
    }

    private fun startButtonAnimation(animationSet2: AnimationSet) {
        binding.btn.startAnimation(animationSet2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the page without its button stops the icons too.
        clearAnimations()
    }

    /**
     * Runs from the fade's start and again from onDestroyView; emptying the list after cancelling
     * means a second call finds nothing left to cancel. clearAnimation only removes view
     * Animations, so the icons' ObjectAnimators are stopped by the cancel loop.
     */
    fun clearAnimations() {
        binding.apply {
            binding.ivIcon8.clearAnimation()
            binding.ivIcon7.clearAnimation()
            binding.ivIcon3.clearAnimation()
            binding.ivIcon2.clearAnimation()
            binding.ivIcon1.clearAnimation()
        }
        iconAnimators.forEach { it.cancel() }
        iconAnimators.clear()
    }
}
