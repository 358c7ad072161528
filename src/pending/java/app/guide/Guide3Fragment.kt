/*
 * Plays the third guide page's entry animation and then keeps its decorations looping. initViews
 * hides the texts and starts the text slide-ins and the bottom layout's scale-in. When the
 * scale-in ends, startAnimations starts the looping set: a blinking cover, the spider swing, the
 * light sweep, the wave drift and a pulse coroutine. The shared isActive flag gates the light
 * loop's restarts and the pulse loop. onPause clears the animations and sets the flag false, and
 * onResume restarts only the looping set. The skip button navigates once, guarded by canStart.
 */
package app.guide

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
import android.widget.TextView
import androidx.core.animation.addListener
import app.ads.AppUtils
import tracking.EventTracker
import app.databinding.WelcomeScreenBinding
import app.locale.LocaleManager
import app.page.PageLifecycle
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import xyz.security.vpn.android.metro.R
import java.util.concurrent.atomic.AtomicBoolean

class Guide3Fragment : BaseFragment<WelcomeScreenBinding>(R.layout.de), PageLifecycle {

    private val finishedFlag = AtomicBoolean(false)

    /**
     * Starts true so that the first onResume, which runs while the intro is still playing, does
     * not start a second looping set; onResume treats false as meaning the animations were stopped
     * and must be restarted.
     */
    private var isActive = true
    /**
     * The first click swaps true to false and proceeds; every later click fails the compareAndSet
     * and returns, so navigation happens at most once.
     */
    private val canStart = AtomicBoolean(true) // 防重复
    /**
     * Kept so stopAnimations can cancel it, because clearAnimation only affects view Animations
     * and does not stop an ObjectAnimator.
     */
    private var coverAnimator: ObjectAnimator? = null

    override fun initData() {
        EventTracker.onPageEventView("Guide3Page_View")
    }

    override fun initObserver() {}

    override fun initViews() {
        // 初始隐藏文本
        binding.subtitleText.alpha = 0f
        binding.titleText.alpha = 0f
        binding.nextText.alpha = 0f
        binding.btn.alpha = 0f

        // 设置rtl文本动画镜像
        binding.arrowImageTwo.drawable?.isAutoMirrored = true
        binding.ivLight1.drawable?.isAutoMirrored = true
        binding.dotImageThree.drawable?.isAutoMirrored = true
        binding.dotImageSix.drawable?.isAutoMirrored = true
        binding.dotImageFive.drawable?.isAutoMirrored = true
        binding.iconImageOne.drawable?.isAutoMirrored = true

        // 启动动画
        startSlideAnimations()
        startScaleAnimation()

        val skipText: TextView = binding.btn

        skipText.setDebouncedClickListener {
            // 保证只执行一次
            if (!canStart.compareAndSet(true, false)) return@setDebouncedClickListener
            // Navigation runs on the main thread; if the host activity is not a WelcomeActivity,
            // the safe cast yields null and nothing happens.
            this@Guide3Fragment.launch(Dispatchers.Main) {
                (activityRef as? WelcomeActivity)?.navigateToMain(true)
            }
            EventTracker.onPageEventView("First_Start")
        }
    }

    //摆动线
    private fun startWaveAnimation() {
        val offsetPx = AppUtils.dpToPx(
            VpnRepository.instance.appContext, 5f
        )

        //向右移动
        val moveRight = TranslateAnimation(
            0f,
            offsetPx,
            0f,
            0f
        ).apply {
            duration = 1000L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        binding.arrowImageTwo.startAnimation(moveRight)

        //向左移动
        val moveLeft = TranslateAnimation(
            0f,
            -offsetPx - 0f,
            0f,
            0f
        ).apply {
            duration = 1000L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        // dotImageFive is given the same moveRight instance as arrowImageTwo, so the two drift in
        // step while dotImageSix drifts the other way.
        binding.dotImageFive.startAnimation(moveRight)
        binding.dotImageSix.startAnimation(moveLeft)
    }

    //初始文字动画（副标题、标题、按钮）
    private fun startSlideAnimations() {
        // A RELATIVE_TO_SELF start of -1.0 places the subtitle one full own height above its final
        // spot, so it drops into place.
        val startSubtitle = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )

        // 标题从下往上
        val startTitle = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )

        // 按钮组从下往上
        val startButton = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )

        // AnimationSet(true) shares one interpolator, and the duration set on the set overrides
        // its children's durations. A view Animation's alpha multiplies the view's own alpha, so
        // the listener raises the views to 1 at start; otherwise views left at 0 would stay
        // invisible.
        fun addAnimation(
            views: List<android.view.View>,
            translateAnimation: TranslateAnimation,
            duration: Long
        ): AnimationSet {
            val animationSet = AnimationSet(true).apply {
                this.duration = duration
                addAnimation(AlphaAnimation(0f, 1f)) // 渐变效果
                addAnimation(translateAnimation)     // 位移效果
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        views.forEach { it.alpha = 1f }
                    }

                    override fun onAnimationEnd(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }

            return animationSet
        }

        val subtitleAnimation = addAnimation(listOf(binding.subtitleText), startSubtitle, 800)
        val titleAnimation = addAnimation(listOf(binding.titleText), startTitle, 800)
        // One set is shared by btn and nextText, so its start listener raises both views' alpha.
        val buttonAnimation = addAnimation(listOf(binding.btn, binding.nextText), startButton, 800)
        binding.subtitleText.startAnimation(subtitleAnimation)
        binding.titleText.startAnimation(titleAnimation)
        // An 800ms delay matches the 800ms subtitle and title slides, so the buttons appear only
        // after the texts land and stay transparent until then.
        binding.btn.postDelayed({
            binding.btn.startAnimation(buttonAnimation)
            binding.nextText.startAnimation(buttonAnimation)
        }, 800)
    }

    //缩放淡入动画（背景）
    private fun startScaleAnimation() {
        val fadeAnimation = AlphaAnimation(0f, 1f)
        // Scales from 150% down to natural size about the view's centre while fading in.
        val scaleAnimation = ScaleAnimation(
            1.5f, 1.0f, 1.5f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )

        val bottomAnimation = AnimationSet(true).apply {
            addAnimation(fadeAnimation)
            addAnimation(scaleAnimation)
            duration = 1000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // Ending the intro here is the only first-time entry into the looping animations.
                override fun onAnimationEnd(animation: Animation?) {
                    startAnimations()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        binding.bottomLayout.startAnimation(bottomAnimation)
    }

    //背景闪烁及循环动画
    private fun startAnimations() {
        // 背景图
        val animator = ObjectAnimator.ofFloat(binding.ivCover, "alpha", 0f, 1f)
        coverAnimator = animator
        // onStart can fire again when onResume calls this method; the compareAndSet lets only this
        // animator's first start set the visibility.
        val isShow = AtomicBoolean(false)
        animator.addListener(onStart = {
            if (isShow.compareAndSet(false, true)) {
                binding.ivCover.visibility = View.VISIBLE
            }
        })
        animator.duration = 500
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()

        // 蜘蛛动画+光点动画
        startSpiderAnimation()
        startLightAnimation()

        // 摆动动画
        startWaveAnimation()
        binding.ivLight1.animation

        // 页面可见且未停止时每1500ms播放一次脉冲动画
        GlobalScope.launch {
            while (isPageVisible() && !isPageFinished() && this@Guide3Fragment.isActive) {
                binding.arrowImageOne.post {
                    playPulseAnimation()
                }
                delay(1500)
            }
        }
    }

    //闪亮光线动画
    private fun startLightAnimation() {
        // isRTL flips the horizontal start offsets of both light translations.
        val isRTL = LocaleManager.isViewRtl(binding.ivLight1)
        val lightSet = AnimationSet(true)

        // 小光点淡出，并还原初始状态
        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            fillAfter = true
            duration = 600

            // 动画结束回调（还原状态）
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // 恢复初始状态
                    binding.ivLight1.alpha = 0f
                    binding.dotImageThree.alpha = 0f
                    // isActive is checked now and again when the delayed restart runs, because a
                    // pause can land inside the 1200ms wait.
                    if (!this@Guide3Fragment.isActive) return
                    // 延迟后重新启动动画
                    binding.ivLight1.postDelayed({
                        if (this@Guide3Fragment.isActive) {
                            binding.ivLight1.startAnimation(lightSet)
                        }
                    }, 1200)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        // 箭头淡入（延迟300ms）
        val arrowFadeIn = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 200
            startOffset = 300
        }

        // 大光点飞转动画（小光点结束后启动）
        val bigFadeIn = AlphaAnimation(0.0f, 1.0f)
        // Widths are read when startAnimations runs, so the views have been laid out. For a
        // 40px-wide dot in LTR: 40*3 = 120, 120/4f = 30, giving x = -30px. The start is 30px left
        // and 30px up, sliding to rest; in RTL the start is on the right.
        val x = (if (isRTL) 1 else -1) * binding.dotImageThree.width * 3 / 4f
        val y = -binding.dotImageThree.height * 3 / 4f
        val translate1 = TranslateAnimation(
            x, 0f,
            y, 0f
        )
        // Fade and slide run for 600ms linearly and hold the end state. On end, the four views
        // start fading out, which chains into fadeOut's restart.
        val bigLightSet = AnimationSet(true).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.dotImageThree.alpha = 1.0f
                    binding.iconImageOne.alpha = 1.0f
                    binding.arrowImageThree.alpha = 1.0f
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.arrowImageThree.startAnimation(fadeOut)
                    binding.iconImageOne.startAnimation(fadeOut)
                    binding.ivLight1.startAnimation(fadeOut)
                    binding.dotImageThree.startAnimation(fadeOut)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            addAnimation(bigFadeIn)
            addAnimation(translate1)
            duration = 600
            fillAfter = true
            interpolator = LinearInterpolator()
        }
        // The small light starts one of its own widths to the right (left in RTL) and one height
        // above, then slides into place.
        val translate = TranslateAnimation(
            if (isRTL) -binding.ivLight1.width.toFloat() else binding.ivLight1.width.toFloat(),
            0f,
            -binding.ivLight1.height.toFloat(),
            0f
        )

        // 小光点动画
        lightSet.apply {
            addAnimation(AlphaAnimation(0f, 1f)) // 小光点淡入
            addAnimation(translate)        // 飞转动画
            duration = 500
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.ivLight1.alpha = 1.0f
                    binding.arrowImageThree.startAnimation(arrowFadeIn)
                    binding.arrowImageThree.alpha = 1.0f
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.dotImageThree.startAnimation(bigLightSet)
                    binding.iconImageOne.startAnimation(bigLightSet)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        // 初始启动动画
        binding.ivLight1.startAnimation(lightSet)
    }

    //蜘蛛动画
    private fun startSpiderAnimation() {
        // This one-shot flag makes the 2000ms startOffset get assigned only on the first repeat.
        val firstRepeat = AtomicBoolean(true)
        val spiderFadeIn = AlphaAnimation(0f, 1f).apply {
            duration = 1000 // 淡入1秒
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.svgaImage.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        val spiderFadeOut = AlphaAnimation(1f, 0f).apply {
            duration = 600
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.svgaImage.alpha = 0f
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        // 旋转动画
        val isRTL = LocaleManager.isViewRtl(binding.spiderCl)
        // Swings from 10 to 65 degrees about the centre every 4000ms. In RTL the angles are
        // negated and svgaImage is flipped with rotationY 180 so the spider faces the other way.
        val spiderRotate = RotateAnimation(
            if (isRTL) -10f else 10f,
            if (isRTL) -65f else 65f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            if (isRTL) {
                binding.svgaImage.rotationY = 180f
            }
            duration = 4000
            repeatCount = Animation.INFINITE
            repeatMode =
                Animation.RESTART // 反复蜘蛛只需要开头启动时偏移一个间隙，其他时候完全依靠上一次动画结束时偏移来启动蜘蛛动画实现。
            isFillEnabled = true
            fillAfter = true

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.svgaImage.startAnimation(spiderFadeIn)
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                // Each repeat fades the spider in after 2000ms and starts fading it out 3400ms
                // later. That fade-out ends 2000 + 3400 + 600 = 6000ms after the repeat, matching
                // the 2000ms startOffset plus the 4000ms swing.
                override fun onAnimationRepeat(animation: Animation?) {
                    if (firstRepeat.compareAndSet(true, false)) {
                        startOffset = 2000
                    }
                    binding.svgaImage.postDelayed({
                        binding.svgaImage.startAnimation(spiderFadeIn)

                        binding.svgaImage.postDelayed({
                            binding.svgaImage.startAnimation(spiderFadeOut)
                        }, 4000 - 600)
                    }, 2000)
                }
            })
        }

        // 启动旋转
        binding.spiderCl.startAnimation(spiderRotate)

        // 首次旋转结束前对蜘蛛执行淡出
        binding.svgaImage.postDelayed({
            binding.svgaImage.startAnimation(spiderFadeOut)
        }, 3400)
    }

    //停止所有动画
    private fun stopAnimations() {
        isActive = false
        binding.arrowImageTwo.clearAnimation()
        binding.ivCover.clearAnimation()
        binding.dotImageFive.clearAnimation()
        binding.dotImageSix.clearAnimation()
        binding.svgaImage.stopAnimation(true)
        binding.svgaImage.clearAnimation()
        binding.spiderCl.clearAnimation()
        coverAnimator?.cancel()
        binding.ivLight1.clearAnimation()
    }

    // 在onPause中调用
    override fun onPause() {
        super.onPause()
        stopAnimations()
    }

    /**
     * Only the looping set is restarted; the text slide-ins and the scale-in are not replayed.
     */
    override fun onResume() {
        super.onResume()
        if (!isActive) {
            isActive = true
            startAnimations()
        }
    }

    //脉冲动画
    private fun playPulseAnimation() {
        // 缩放动画
        val scaleX = ObjectAnimator.ofFloat(binding.arrowImageOne, "scaleX", 1f, 0.9f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.arrowImageOne, "scaleY", 1f, 0.9f, 1f)
        val offsetPx = AppUtils.dpToPx(VpnRepository.instance.appContext, 10f)

        val translateUpPrev = ObjectAnimator.ofFloat(binding.logoImage, "translationY", 0f, offsetPx, 0f)
        val translateDownNext = ObjectAnimator.ofFloat(binding.prevImage, "translationY", 0f, -offsetPx, 0f)
        val translateDownStatusBar =
            ObjectAnimator.ofFloat(binding.dotImageOne, "translationY", 0f, -offsetPx, 0f)

        // 组合动画
        val scaleAnimator = AnimatorSet().apply {
            duration = 1000
            playTogether(scaleX, scaleY)
        }

        // 位移动画
        translateUpPrev.duration = 1000
        translateDownNext.duration = 1000
        translateDownStatusBar.duration = 1000

        // 启动所有动画
        scaleAnimator.start()
        translateUpPrev.start()
        translateDownNext.start()
        translateDownStatusBar.start()
    }
}
