/*
 * Runs the third welcome screen's animations and its start button. initView hides the titles and
 * button, then starts the title and button slide-ins alongside a logo zoom-fade. Only when the
 * logo animation ends does startAllAnimations begin the looping cover pulse, spider swing, light
 * sweep, cloud drift and repeated bounce. isRunning and ivCoverAnimator are shared between
 * startAllAnimations and stopAllAnima, which onDestroyView calls to end those loops. The button
 * accepts one click, guarded by clickEnabled, and passes control to a WelcomeActivity host.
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
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import app.activity.BaseBindingFragment
import tracking.EventTracker
import app.common.CommonUtils
import app.databinding.FragmentWelcomeThirdBinding
import app.language.LanguageManager
import app.listener.OnShowNextBtnListener
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import xyz.security.vpn.android.metro.R

class WelcomeThirdFragment : BaseBindingFragment<FragmentWelcomeThirdBinding>(R.layout.fragment_welcome_third), OnShowNextBtnListener {

    /**
     * Set to false by the first accepted click and never reset in this class, so onStartClicked
     * acts at most once per fragment instance.
     */
    private val clickEnabled = AtomicBoolean(true)

    /**
     * The bounce loop in startAllAnimations checks this before each pass; stopAllAnima clears it
     * so the loop exits after its current 1.5 s delay.
     */
    private var isRunning = true

    private val hasStarted = AtomicBoolean(false)

    /**
     * Holds the endlessly repeating cover alpha animator, because such an animator runs until it
     * is cancelled, which stopAllAnima does.
     */
    private var ivCoverAnimator: ObjectAnimator? = null


    override fun initData() {
        EventTracker.onPageEventView("Guide3Page_View")
    }

    override fun initView() {
        binding.apply {

            // The titles and button start transparent, and the playCardsIntro listeners set alpha
            // back to 1 only when each slide-in begins, so nothing shows at full opacity before
            // its animation.
            binding.titleView1.alpha = 0f
            binding.titleView2.alpha = 0f
            binding.btnGlow.alpha = 0f
            binding.btn.alpha = 0f

            // Auto-mirrored drawables are flipped horizontally when the layout direction is
            // right-to-left.
            cloud1.drawable?.isAutoMirrored = true
            ivLight1.drawable?.isAutoMirrored = true
            ivLight2.drawable?.isAutoMirrored = true

            cloud3.drawable?.isAutoMirrored = true
            cloud2.drawable?.isAutoMirrored = true
            ivLight3.drawable?.isAutoMirrored = true
            // The title slide-ins and the 1 s logo entrance start together; the looping animations
            // wait for the logo's end callback.
            playCardsIntro()
            playLogoEntrance()
            btn.setOnceClick {
                onStartClicked(it)
            }
        }
    }

    fun onStartClicked(view: View) {
        // compareAndSet lets only the first caller through, even if two clicks arrive close
        // together.
        if (!clickEnabled.compareAndSet(true, false)) {
            return
        }
        // The host is notified only when it is a WelcomeActivity; any other host gets no call.
        launch(Dispatchers.IO) {
            val activity = activity
            if (activity is WelcomeActivity){
                activity.onAnimatorStop(true)
            }
        }
        // Logged as soon as the click is accepted, without waiting for the launched block.
        EventTracker.onPageEventView("First_Start")
    }

    private fun playLogoEntrance() {
        val alphaAnim = AlphaAnimation(0f, 1f)
        // The logo scales from 1.5x to its normal size around its own centre while fading in, so
        // it appears to settle into place.
        val scaleAnim = ScaleAnimation(
            1.5f, 1f,
            1.5f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        // With a shared interpolator, the 1000 ms duration set on the set applies to both the fade
        // and the scale.
        val animSet = AnimationSet(true).apply {
            addAnimation(alphaAnim)
            addAnimation(scaleAnim)
            duration = 1000L
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {}
                // Chains the looping animations to start 1 s after the logo entrance begins.
                override fun onAnimationEnd(a: Animation) {
                    startAllAnimations()
                }
                override fun onAnimationRepeat(a: Animation) {}
            })
        }

        binding.logoView.startAnimation(animSet)
    }

    private fun playCardsIntro() {
        // RELATIVE_TO_SELF with -1 means the view starts one of its own heights above its final
        // spot; the slide-up versions start one height below.
        val slideDownAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        )

        val slideUpAnim1 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )

        // A separate instance from slideUpAnim1, which already belongs to animSet2.
        val slideUpAnim2 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        val animSet1 = AnimationSet(true).apply {
            duration = 800L
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(slideDownAnim)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {
                    binding.titleView1.alpha = 1f
                }

                override fun onAnimationEnd(anim: Animation) {}
                override fun onAnimationRepeat(anim: Animation) {}
            })
        }

        val animSet2 = AnimationSet(true).apply {
            duration = 800L

            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(slideUpAnim1)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {
                    binding.titleView2.alpha = 1f
                }

                override fun onAnimationEnd(anim: Animation) {}
                override fun onAnimationRepeat(anim: Animation) {}
            })
        }
        val animSet3 = AnimationSet(true).apply {
            val alphaAnim = AlphaAnimation(0f, 1f)
            duration = 800
            addAnimation(alphaAnim)
            addAnimation(slideUpAnim2)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {
                    binding.btn.alpha = 1f
                    binding.btnGlow.alpha = 1f
                }

                override fun onAnimationEnd(anim: Animation) {}
                override fun onAnimationRepeat(anim: Animation) {}
            })
        }

        binding.titleView1.startAnimation(animSet1)
        binding.titleView2.startAnimation(animSet2)

        // Delays the button by 800 ms, the length of the title animations, so it arrives after
        // both titles.
        binding.btn.postDelayed({
            startDelayedSet(animSet3)
        }, 800L)
    }

    /**
     * One AnimationSet drives both views, so the button and its glow move in step; its start
     * listener makes both visible.
     */
    private fun startDelayedSet(animSet3: AnimationSet) {
        binding.btn.startAnimation(animSet3)
        binding.btnGlow.startAnimation(animSet3)
    }

    /**
     * Clears the cover, the clouds and the spider views. The light-sweep views and the bounce
     * animators are not cleared; the bounce loop ends through isRunning.
     */
    private fun stopAllAnima() {
        isRunning = false
        ivCoverAnimator?.cancel()
        ivCoverAnimator = null
        binding.cloud1.clearAnimation()
        binding.ivCover.clearAnimation()
        binding.cloud2.clearAnimation()
        binding.cloud3.clearAnimation()
        binding.spiderView.stopAnimation(true)
        binding.spiderView.clearAnimation()
        binding.spiderCl.clearAnimation()
    }

    fun playBounceAnimations() {
        // Squeezes the view to 90% and back within 1000 ms, giving one pulse per call.
        val scaleX = ObjectAnimator.ofFloat(binding.bounceView, "scaleX", 1f, 0.9f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.bounceView, "scaleY", 1f, 0.9f, 1f)

        val bounceSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 1000L
        }
        bounceSet.start()

        // 10 dp in pixels; for example, at a density of 3 this is 30 px. floatView1 dips down by
        // this amount while floatView2 and floatView3 rise, and all three return within 1 s.
        val offset =
            CommonUtils.instance.dp2px(VpnDataStore.instance.context, 10f).toFloat()
        val a1 = ObjectAnimator.ofFloat(binding.floatView1, "translationY", 0f, offset, 0f)
        val a2 = ObjectAnimator.ofFloat(binding.floatView2, "translationY", 0f, -offset, 0f)
        val a3 = ObjectAnimator.ofFloat(binding.floatView3, "translationY", 0f, -offset, 0f)

        listOf(a1, a2, a3).forEach {
            it.duration = 1000L
        }
        a1.start()
        a2.start()
        a3.start()
    }


    /**
     * Loops a four-light cycle. ivLight1 slides in (500 ms), then ivLight2 and ivLight3 slide in
     * (600 ms), then all four fade out (600 ms). After 1200 ms more, the first step restarts on
     * ivLight1.
     */
    fun playLightSweep() {
        val isRtl = LanguageManager.isLayoutRtl(binding.ivLight1)

        // Configured further below; restarted on ivLight1 once the fade-out ends
        val fadeInSet2 = AnimationSet(true)

        // Takes alpha from 1 to 0 over 600 ms; fillAfter keeps the views transparent after it
        // ends, and the end callback also sets their alpha to 0 before scheduling the restart.
        val fadeInSet = AlphaAnimation(1f, 0f).apply {
            fillAfter = true
            duration = 600
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {}
                override fun onAnimationRepeat(p0: Animation?) {}
                override fun onAnimationEnd(p0: Animation?) {
                    binding.ivLight1.alpha = 0f
                    binding.ivLight2.alpha = 0f
                    binding.ivLight1.postDelayed({
                        binding.ivLight1.startAnimation(fadeInSet2)
                    }, 1200)
                }
            })
        }

        // The 300 ms offset plus 200 ms fade take exactly as long as fadeInSet2, so ivLight4 is
        // fully visible when ivLight1 finishes sliding in.
        val alfaAlpha = AlphaAnimation(0f, 1f).apply {
            duration = 200
            startOffset = 300
        }

        // -1 for left-to-right layouts and 1 for right-to-left. For example, a 200 px wide
        // ivLight2 in left-to-right gives moveXStart = -150.
        val horizontalDir = if (isRtl) 1 else -1
        val moveXStart = horizontalDir * binding.ivLight2.width * 3 / 4f  // 右上角或左上角
        val moveXEnd = 0f
        // The negative height times 3 is divided as a float, so a 120 px height gives -90 px,
        // meaning the light starts above its resting place.
        val moveYStart = -binding.ivLight2.height * 3 / 4f
        val moveYEnd = 0f

        val fadeInSet3 = AnimationSet(true).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    binding.ivLight2.alpha = 1f
                    binding.ivLight3.alpha = 1f
                    binding.ivLight4.alpha = 1f
                }

                override fun onAnimationEnd(p0: Animation?) {
                    binding.ivLight4.startAnimation(fadeInSet)
                    binding.ivLight3.startAnimation(fadeInSet)
                    binding.ivLight1.startAnimation(fadeInSet)
                    binding.ivLight2.startAnimation(fadeInSet)
                }

                override fun onAnimationRepeat(p0: Animation?) {}

            })
            addAnimation(AlphaAnimation(0f, 1f))
            // The four-float constructor takes absolute pixel offsets, so the distances come from
            // the view sizes read when this method runs.
            addAnimation(TranslateAnimation(moveXStart, moveXEnd, moveYStart, moveYEnd))
            duration = 600
            fillAfter = true
            interpolator = LinearInterpolator()
        }

        val restoreXEnd = 0f
        // ivLight1 starts one full width to the right in left-to-right layouts, or to the left in
        // right-to-left, and one height above; a 100 px width gives +100 px.
        val restoreXStart = if (isRtl) -binding.ivLight1.width.toFloat() else binding.ivLight1.width.toFloat()

        fadeInSet2.apply {
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(TranslateAnimation(restoreXStart, restoreXEnd, -binding.ivLight1.height.toFloat(), 0f))
            duration = 500
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    binding.ivLight1.alpha = 1f
                    binding.ivLight4.startAnimation(alfaAlpha)
                    binding.ivLight4.alpha = 1f
                }

                override fun onAnimationEnd(p0: Animation?) {
                    binding.ivLight2.startAnimation(fadeInSet3)
                    binding.ivLight3.startAnimation(fadeInSet3)
                }

                override fun onAnimationRepeat(p0: Animation?) {}
            })

        }
        // Starts the cycle; after this, every step is triggered by the previous step's end
        // callback.
        binding.ivLight1.startAnimation(fadeInSet2)
    }


    /**
     * Swings spiderCl from 10° to 65° around its centre over 4 s, restarting endlessly, with the
     * angles negated in right-to-left layouts. spiderView fades in when the swing starts and after
     * each repeat, then fades out later.
     */
    fun startSpiderRotation() {
        // Makes the startOffset change below happen on the first repeat only.
        var firstStart = AtomicBoolean(true)
        val fadeInAnim = AlphaAnimation(0f, 1f).apply {
            duration = 1000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {
                    binding.spiderView.alpha = 1f
                }

                override fun onAnimationEnd(a: Animation) {}
                override fun onAnimationRepeat(a: Animation) {}
            })
        }

        val fadeOutAnim = AlphaAnimation(1f, 0f).apply {
            duration = 600
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {}
                override fun onAnimationEnd(a: Animation) {
                    binding.spiderView.alpha = 0f
                }

                override fun onAnimationRepeat(a: Animation) {}
            })
        }

        val isRtl = LanguageManager.isLayoutRtl(binding.spiderCl)
        val rotateAnim =
            RotateAnimation(
                if (isRtl) -10f else 10f, if (isRtl) -65f else 65f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        if (isRtl) {
            // Mirrors the spider view so it faces the other way in right-to-left layouts.
            binding.spiderView.rotationY = 180.0f
        }
        rotateAnim.apply {
            duration = 4000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            isFillEnabled = true
            fillAfter = true

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {
                    binding.spiderView.startAnimation(fadeInAnim)
                }

                override fun onAnimationEnd(a: Animation) {}

                override fun onAnimationRepeat(a: Animation) {
                    if (firstStart.compareAndSet(true, false)) {
                        rotateAnim.startOffset = 2000
                    }
                    // After each repeat, waits 2000 ms, fades the spider in over 1000 ms, and
                    // starts the fade-out 3400 ms later (2000 * 2 - 600).
                    binding.spiderView.postDelayed({
                        binding.spiderView.startAnimation(fadeInAnim)
                        binding.spiderView.postDelayed({
                            fadeSpiderIn(fadeOutAnim)
                        }, 2000L * 2 - 600)
                    }, 2000)

                }

            })
        }
        binding.spiderCl.startAnimation(rotateAnim)
        // The first fade-out starts at 3400 ms and lasts 600 ms, so it finishes at 4000 ms, the
        // length of one swing; the first fade-in was started by onAnimationStart.
        binding.spiderView.postDelayed({
            fadeSpiderIn(fadeOutAnim)
        }, 2000L * 2 - 600)
    }

    /**
     * Starts whatever animation is passed in; both callers pass the fade-out animation.
     */
    fun fadeSpiderIn(outAnim: AlphaAnimation) {
        binding.spiderView.startAnimation(outAnim)
    }

    fun startAllAnimations() {
        // Ensures only the first start callback makes ivCover visible.
        val vis = AtomicBoolean(false)
        // Goes from 0 to 1 in 500 ms and reverses, forever, so one full pulse takes 1 s.
        val ivCoverAnim = ObjectAnimator.ofFloat(binding.ivCover, "alpha", 0f, 1f).apply {
            duration = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    if (vis.compareAndSet(false, true)) {
                        binding.ivCover.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
        ivCoverAnim.start()
        // Stored so that stopAllAnima can cancel it.
        ivCoverAnimator = ivCoverAnim
        startSpiderRotation()
        playLightSweep()
        startFloatingAnimations()

        binding.ivLight1.animation

        // Repeats the bounce every 1.5 s until the view is gone or the animations are stopped
        GlobalScope.launch {
            // GlobalScope.launch runs off the main thread by default, so each bounce is posted to
            // the view. A 1000 ms bounce every 1500 ms leaves a 500 ms rest between bounces.
            while (isAdded && !isDetached && isRunning) {
                binding.bounceView.post { playBounceAnimations() }
                delay(1500)
            }
        }
    }

    fun startFloatingAnimations() {
        // 5 dp in pixels. Each drift runs 1 s out and 1 s back, reversing endlessly.
        val distance =
            CommonUtils.instance.dp2px(VpnDataStore.instance.context, 5f).toFloat()
        val tran1 = TranslateAnimation(0f, distance, 0f, 0f).apply {
            duration = 1000
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        binding.cloud1.startAnimation(tran1)

        val tran2 = TranslateAnimation(0f, -distance, 0f, 0f).apply {
            duration = 1000
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }

        // cloud2 reuses tran1, the same instance as cloud1, while cloud3 uses tran2, which moves
        // in the opposite direction.
        binding.cloud2.startAnimation(tran1)
        binding.cloud3.startAnimation(tran2)
    }

    /**
     * Stops the loops once the view hierarchy is being torn down, so the bounce loop's isAdded and
     * isRunning checks can end it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopAllAnima()
    }

    /**
     * Required by OnShowNextBtnListener; this screen takes no action when it is called.
     */
    override fun showNext() {

    }
}
