/*
 * Runs the first guide page's timed intro and its exit. initViews hides the views and starts two
 * sequences, each delayed by one second: the map, point and line fade in together, and the central
 * content layout pops in. When the content layout finishes, five icons start endless spin or pulse
 * loops, which are stored in iconAnimators. animateEntrance slides the footer in and then the
 * button. A click fades the content views out: the fade's start cancels the stored icon loops, and
 * its end hides the views and asks the hosting WelcomeActivity to show fragment 2.
 */
package app.guide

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
import tracking.EventTracker
import app.databinding.BranchBaseBinding
import app.di.ServiceLocator
import app.lifecycle.PageLifecycle
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import ui.base.BaseFragment
import xyz.security.vpn.android.metro.R

class GuideOnePage : BaseFragment<BranchBaseBinding>(R.layout.dc), PageLifecycle {

    /**
     * Filled with five entries when the logo sequence ends: one rotation animator and four scale
     * sets. clearViewAnimations relies on this list, because every entry repeats INFINITE and
     * keeps running until it is cancelled.
     */
    private val iconAnimators = mutableListOf<Animator>()
    
    override fun initViews() {
        // 初始化时将所有动画视图设置为透明
        binding.branchView.alpha = 0f
        // The button and footer stay at alpha 0 until the listeners in animateEntrance set them to
        // 1 as their slide animations begin.
        binding.btn.alpha = 0f
        binding.footerText.alpha = 0f
        binding.ivMap.alpha = 0f
        binding.ivPoint.alpha = 0f
        binding.ivLine.alpha = 0f
        
        // 地图1秒渐显，延迟1秒开始
        binding.ivMap.animate()
            .alpha(1f)
            .setDuration(1000)
            .setStartDelay(1000)
            .withStartAction {
                // 地图开始渐显时，同时渐显定位点和连线
                fadeInMapAndPoint()
            }
            .start()
        
        binding.branchView.attach(this)
        
        // 启动中间LOGO动画
        startLogoAnimation()

        // The click is the only path shown here to fadeOutViews, which is what moves the host on
        // to the next fragment.
        binding.btn.setDebouncedClickListener {
            onButtonClick()
        }
    }

    override fun initData() {
        ServiceLocator.getPageTracker().setContext(VpnRepository.getAppContext())
        EventTracker.onPageEventView("Guide1Page_View")
    }
    
    /**
     * 显示地图，并让定位点和连线同时渐显（1秒）
     */
    private fun fadeInMapAndPoint() {
        // 显示地图
        binding.ivMap.visibility = View.VISIBLE
        // 同时显示定位点
        binding.ivPoint.animate()
            .alpha(1f)
            .setDuration(1000)
            .withStartAction {
                // Visibility is switched only as the fade begins, so the view is never shown at
                // full opacity before its animation starts.
                showPointView()
            }
            .start()
            
        // 连线也跟随地图出现
        binding.ivLine.animate()
            .alpha(1f)
            .setDuration(1000)
            .withStartAction {
                showLineView()
            }
            .start()
    }
    private fun showLineView(){
        binding.ivLine.visibility = View.VISIBLE
    }
    private fun showPointView(){
        binding.ivPoint.visibility = View.VISIBLE
    }


    /**
     * This is a view animation, not a property animator, so it does not appear in iconAnimators
     * and is not cancelled by clearViewAnimations.
     */
    private fun startButtonAnimation(translateSet: AnimationSet) {
        binding.btn.startAnimation(translateSet)
    }

    private fun onButtonClick() {
        fadeOutViews()
    }

    /**
     * Called from the fade-out listener's onAnimationStart, so the icon loops stop as soon as the
     * exit begins rather than after it.
     */
    private fun onFadeOutStart() {
        clearViewAnimations()
    }

    /**
     * 启动中间LOGO动画：渐显并缩放，结束后启动各图标的循环动画
     */
    private fun startLogoAnimation() {
        // 初始时logo是透明的
        binding.contentLayout.alpha = 0f

        // 设置透明动画，完全透明出现
        val alphaAnimator = ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0f, 1f)
        
        // 缩放动画：从1.0到1.2再到1.0
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.contentLayout, "scaleX", 1.0f, 1.2f, 1.0f)
        // With three keyframes, scale goes 1.0, then 1.2 at half of the interpolated fraction,
        // then back to 1.0. The layout therefore ends at its normal size.
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.contentLayout, "scaleY", 1.0f, 1.2f, 1.0f)
        
        // 组合透明和缩放动画，1秒，延迟1秒
        val logoAnimatorSet = AnimatorSet().apply {
            // This duration overrides each child's own duration, so alpha and both scales run for
            // 1000 ms. The 1000 ms delay matches the map's delay, so the logo and map start
            // together.
            duration = 1000
            startDelay = 1000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                
                // Runs once, about two seconds after initViews. This is the only place the icon
                // loops are created, and each one is recorded right after it starts.
                override fun onAnimationEnd(animation: Animator) {
                    // 启动iconFirst旋转动画
                    val firstIconRotationAnimator = ObjectAnimator.ofFloat(
                        binding.iconFirst,
                        "rotation",
                        360f,
                        0f
                    ).apply {
                        duration = 1000
                        // Rotating 360 to 0 with a linear interpolator gives a steady
                        // counter-clockwise turn of one revolution per second. Each restart jumps
                        // from 0 back to 360, which is the same angle, so the spin shows no seam.
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                        interpolator = LinearInterpolator()
                    }
                    firstIconRotationAnimator.start()
                    iconAnimators.add(firstIconRotationAnimator)
                    
                    // 启动iconSecond的缩放动画
                    val secondIconScaleXAnimator = ObjectAnimator.ofFloat(
                        binding.iconSecond,
                        "scaleX",
                        1.0f,
                        1.3f,
                        1.0f
                    ).apply {
                        // The repeat is set on the child animators because an AnimatorSet has no
                        // repeat count of its own. The set's 1000 ms then gives each child a 1.0
                        // to 1.3 to 1.0 cycle every second.
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                    
                    val secondIconScaleYAnimator = ObjectAnimator.ofFloat(
                        binding.iconSecond,
                        "scaleY",
                        1.0f,
                        1.3f,
                        1.0f
                    ).apply {
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                    
                    val secondIconAnimatorSet = AnimatorSet().apply {
                        duration = 1000
                        play(secondIconScaleXAnimator).with(secondIconScaleYAnimator)
                    }
                    secondIconAnimatorSet.start()
                    // Cancelling this set later also stops both of its child scale animators.
                    iconAnimators.add(secondIconAnimatorSet)
                    
                    // 启动iconThird的轻微放大缩小动画
                    val thirdIconScaleXAnimator = ObjectAnimator.ofFloat(
                        binding.iconThird,
                        "scaleX",
                        1.0f,
                        1.05f,
                        1.0f
                    ).apply {
                        // Third and fourth icons pulse only to 1.05, a much smaller swell than the
                        // second icon's 1.3.
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                    
                    val thirdIconScaleYAnimator = ObjectAnimator.ofFloat(
                        binding.iconThird,
                        "scaleY",
                        1.0f,
                        1.05f,
                        1.0f
                    ).apply {
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                    
                    val thirdIconAnimatorSet = AnimatorSet().apply {
                        duration = 1000
                        play(thirdIconScaleXAnimator).with(thirdIconScaleYAnimator)
                    }
                    thirdIconAnimatorSet.start()
                    iconAnimators.add(thirdIconAnimatorSet)
                    
                    // 同时给iconFourth也添加轻微放大缩小动画
                    val fourthIconScaleXAnimator = ObjectAnimator.ofFloat(
                        binding.iconFourth,
                        "scaleX",
                        1.0f,
                        1.05f,
                        1.0f
                    ).apply {
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                    
                    val fourthIconScaleYAnimator = ObjectAnimator.ofFloat(
                        binding.iconFourth,
                        "scaleY",
                        1.0f,
                        1.05f,
                        1.0f
                    ).apply {
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                    
                    val fourthIconAnimatorSet = AnimatorSet().apply {
                        duration = 1000
                        play(fourthIconScaleXAnimator).with(fourthIconScaleYAnimator)
                    }
                    fourthIconAnimatorSet.start()
                    iconAnimators.add(fourthIconAnimatorSet)
                    
                    // 给iconFifth添加呼吸缩放动画（轻微缩放）
                    val breathingIconScaleXAnimator = ObjectAnimator.ofFloat(
                        binding.iconFifth,
                        "scaleX",
                        1.0f,
                        0.9f,
                        1.0f
                    ).apply {
                        // Fifth icon shrinks to 0.9 and returns, the opposite direction to the
                        // other pulses.
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                    
                    val breathingIconScaleYAnimator = ObjectAnimator.ofFloat(
                        binding.iconFifth,
                        "scaleY",
                        1.0f,
                        0.9f,
                        1.0f
                    ).apply {
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                    
                    val breathingIconAnimatorSet = AnimatorSet().apply {
                        duration = 1000
                        play(breathingIconScaleXAnimator).with(breathingIconScaleYAnimator)
                    }
                    breathingIconAnimatorSet.start()
                    iconAnimators.add(breathingIconAnimatorSet)
                }
                
                override fun onAnimationRepeat(animation: Animator) {
                }
                
                override fun onAnimationCancel(animation: Animator) {
                }
            })
            
            // 同时播放透明和缩放动画
            play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator)
        }
        logoAnimatorSet.start()
    }

    private fun fadeOutViews() {
        // One AlphaAnimation instance with its listener is passed to all five views, so cleanup
        // and navigation are tied to this single listener.
        val fadeOut = android.view.animation.AlphaAnimation(1.0f, 0.0f).apply {
            duration = 500
            setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {
                    onFadeOutStart()
                }
                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    // 立即隐藏所有元素，确保淡出后完全消失
                    binding.contentRoot.alpha = 0f
                    binding.contentLayout.alpha = 0f
                    binding.branchView.alpha = 0f
                    binding.footerText.alpha = 0f
                    binding.btn.alpha = 0f
                    
                    // Safe cast: if the host is not a WelcomeActivity, nothing navigates and the
                    // page stays blank at alpha 0.
                    val activity = getBaseActivity() as? WelcomeActivity
                    activity?.showFragment(2)
                }
            })
        }

        binding.contentRoot.startAnimation(fadeOut)
        binding.contentLayout.startAnimation(fadeOut)
        binding.branchView.startAnimation(fadeOut)
        binding.footerText.startAnimation(fadeOut)
        binding.btn.startAnimation(fadeOut)
    }

    private fun clearViewAnimations() {
        // Cancel first, then clear, so a later call finds an empty list. Cancelled animators leave
        // the icons at whatever rotation and scale they had reached.
        iconAnimators.forEach { it.cancel() }
        iconAnimators.clear()
        binding.iconFirst.clearAnimation()
        binding.iconSecond.clearAnimation()
        binding.iconThird.clearAnimation()
        binding.iconFourth.clearAnimation()
        binding.iconFifth.clearAnimation()
    }

    /**
     * 多个view入场动画
     */
    override fun animateEntrance() {

        // RELATIVE_TO_SELF values are multiples of the view's own size, and both X values are 0,
        // so the movement is purely vertical.
        val startXAnim = Animation.RELATIVE_TO_SELF
        val startXValue = 0.0f
        val endXAnim = Animation.RELATIVE_TO_SELF
        val endXValue = 0.0f
        
        val startYAnim = Animation.RELATIVE_TO_SELF
        // At -1.0 the footer starts one full own-height above its laid-out place and slides down
        // to 0.
        val startYValue = -1.0f
        val endYAnim = Animation.RELATIVE_TO_SELF
        val endYValue = 0.0f
        
        val footerTranslateAnimation = TranslateAnimation(
            startXAnim, startXValue,
            endXAnim, endXValue,
            startYAnim, startYValue,
            endYAnim, endYValue
        )
        
        // At 1.0 the button starts one own-height below its final place and slides up, mirroring
        // the footer.
        val endStartYValue = 1.0f
        val endEndYValue = 0.0f
        val titleTranslateAnimation = TranslateAnimation(
            startXAnim, startXValue,
            endXAnim, endXValue,
            startYAnim, endStartYValue,
            endYAnim, endEndYValue
        )
        
        val footerFadeIn = AlphaAnimation(0f, 1.0f)
        // true makes the children share the set's interpolator, and the 800 ms duration applies to
        // both the fade and the slide.
        val footerAnimationSet = AnimationSet(true).apply {
            duration = 800
            addAnimation(footerFadeIn)
            addAnimation(footerTranslateAnimation)
            
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // The property alpha is still 0 from initViews. Raising it here keeps the
                    // footer visible after the view animation ends, while the running
                    // AlphaAnimation still controls the visible fade.
                    binding.footerText.alpha = 1.0f
                }
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {}
            })
        }
        
        val titleFadeIn = AlphaAnimation(0f, 1.0f)
        val titleAnimationSet = AnimationSet(true).apply {
            duration = 800
            addAnimation(titleFadeIn)
            addAnimation(titleTranslateAnimation)

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Same reason as for the footer: without this the button would vanish again
                    // once its 800 ms set finishes.
                    binding.btn.alpha = 1.0f
                }
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {}

            })
        }
        binding.footerText.startAnimation(footerAnimationSet)
        // The 800 ms delay equals the footer's duration, so the button starts as the footer lands,
        // and the whole entrance takes 1600 ms.
        binding.btn.postDelayed({
            startButtonAnimation(titleAnimationSet)
        }, 800)
    }

}
