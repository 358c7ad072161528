/*
 * Runs one guide page's animations, from the staggered entrance of its text and button through
 * looping icon pulses to a fade-out that hands off to the next welcome screen. initViews hides the
 * footer, subtitle and button, starts their entrance, and plays the bottom layout's bounce, which
 * then starts movieView. onPageStart launches startPulseLoop, which replays the intro animation on
 * each call but starts the endless pulses only once. The button's click fades the page out;
 * stopAnimations halts movieView and the pulses, and the host is then asked to show fragment 3.
 */
package app.guide

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TypeEvaluator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import app.ads.AppUtils
import tracking.EventTracker
import app.databinding.WelcomeBinding2
import com.beldera.security.vpn.data.ItsDataProvider
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import coroutines.AppDispatchers
import coroutines.CoroutineLauncher
import coroutines.CoroutineScopeFactory
import java.util.concurrent.atomic.AtomicBoolean
import page.PageLifecycle
import ui.base.BaseFragment
import xyz.security.vpn.android.metro.R

class GuidePageFragment : BaseFragment<WelcomeBinding2>(R.layout.dd), PageLifecycle {
    /**
     * Guards the looping animations so a second startPulseLoop call does not stack another pair;
     * nothing here sets it back to false, so after stopAnimations later calls replay only the
     * intro.
     */
    private val animationStarted = AtomicBoolean(false)

    /**
     * Kept so stopAnimations can cancel the endless scaleY animator, which clearAnimation does not
     * reach.
     */
    private var pulseBounce: ObjectAnimator? = null

    // Resource ids are swapped, not interpolated: the ids between two values name other drawables.
    private val resourceSwap = TypeEvaluator<Int> { fraction, from, to -> if (fraction < 1f) from else to }

    override fun initViews() {
        // Alpha starts at 0 so the three views stay hidden until their entrance animation starts;
        // each entrance listener sets alpha back to 1, because an AlphaAnimation only scales the
        // view's own alpha and would fade in nothing from 0.
        binding.footerText.alpha = 0f
        binding.subtitleText.alpha = 0f
        binding.btn.alpha = 0f

        animateEntranceViews()
        playBounceAnimation()

        binding.btn.setDebouncedClickListener { fadeOutPage() }
    }

    override fun onPageStart() {
        CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher())) {
            startPulseLoop()
        }
    }

    override fun initData() {
        // Logs the page view once the page's data is set up.
        EventTracker.onPageEventView("Guide2Page_View")
    }

    fun playIntroAnimation() {
        CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.dispatcher())) {
            // Falls back to the provider's context when the fragment is detached, so the dp
            // conversion still has a context.
            val context = context ?: ItsDataProvider.context
            val shift = AppUtils.dpToPx(context, 3f)

            // iconFive dips 3dp and returns over 1000 ms; its start listener moves contentLayout
            // and actionLayout by the same offset and duration so all three bob together, and its
            // end listener then fades iconFive out and back in over 1400 ms.
            ObjectAnimator.ofFloat(binding.iconFive, "translationY", 0f, shift, 0f).apply {
                this.duration = 1000
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        ObjectAnimator.ofFloat(binding.contentLayout, "translationY", 0f, shift, 0f).apply {
                            this.duration = 1000
                            start()
                        }
                        ObjectAnimator.ofFloat(binding.actionLayout, "translationY", 0f, shift, 0f).apply {
                            this.duration = 1000
                            start()
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        ObjectAnimator.ofFloat(binding.iconFive, "alpha", 1f, 0f, 1f).apply {
                            this.duration = 1400
                            start()
                        }
                    }
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }

            // The "ImageResource" property is applied through setImageResource on the view; the
            // first image stays until the switch ends.
            ObjectAnimator.ofInt(
                binding.posterImage,
                "ImageResource",
                R.mipmap.s,
                R.mipmap.t
            ).apply {
                duration = 500
                setEvaluator(resourceSwap)
                start()
            }

            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f)
            // With three keyframes the swap evaluator keeps d6 for roughly the first half, then d7
            // for the rest, so the image changes near the 1.1 scale peak.
            val imageSwap = PropertyValuesHolder.ofInt(
                "ImageResource",
                R.mipmap.d6,
                R.mipmap.d7,
                R.mipmap.d7
            ).apply { setEvaluator(resourceSwap) }
            ObjectAnimator.ofPropertyValuesHolder(binding.iconTwo, scaleX, scaleY, imageSwap).apply {
                duration = 1000
                start()
            }

            // iconFour and iconSix show their first images at once, then updateIconImages swaps
            // both 500 ms later.
            binding.iconFour.setImageResource(R.mipmap.dm)
            binding.iconSix.setImageResource(R.mipmap.a)
            binding.iconFour.postDelayed({ updateIconImages() }, 500)
        }
    }

    private fun updateIconImages() {
        binding.iconFour.setImageResource(R.mipmap.dn)
        binding.iconSix.setImageResource(R.mipmap.b)
    }

    private fun playBounceAnimation() {
        val alpha = AlphaAnimation(0f, 1f)
        // Scales from 1.5x down to 1x about the view's centre (0.5 of its own width and height)
        // while fading in; AnimationSet(true) shares one interpolator and the set's 1000 ms
        // duration is applied to both children.
        val scale = ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        AnimationSet(true).apply {
            addAnimation(alpha)
            addAnimation(scale)
            duration = 1000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // movieView starts only after the bottom layout has settled, with the fragment
                    // passed to play.
                    binding.movieView.play(this@GuidePageFragment)
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            binding.bottomLayout.startAnimation(this)
        }
    }

    fun fadeOutPage() {
        // One 500 ms fade is shared by all four views; its start listener stops the pulses and
        // movieView before the page disappears.
        AlphaAnimation(1f, 0f).apply {
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    stopAnimations()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Alphas are set to 0 at the end because the animation does not keep its end
                    // state, so the views would otherwise snap back to visible before the next
                    // fragment is shown.
                    binding.bottomLayout.alpha = 0f
                    binding.subtitleText.alpha = 0f
                    binding.footerText.alpha = 0f
                    binding.btn.alpha = 0f

                    (hostActivity as? WelcomeActivity)?.showFragment(3)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            binding.bottomLayout.startAnimation(this)
            binding.subtitleText.startAnimation(this)
            binding.footerText.startAnimation(this)
            binding.btn.startAnimation(this)
        }
    }

    private fun animateEntranceViews() {
        // Type 1 is RELATIVE_TO_SELF, so the footer text slides down from one of its own heights
        // above its place, while the subtitle and button, using fromRight and fromRight2, rise
        // from one height below.
        val startAlpha = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f)
        val fromRight = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f)
        val fromRight2 = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f)

        AnimationSet(true).apply {
            duration = 800
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(startAlpha)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.footerText.alpha = 1f
                }
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })

            binding.footerText.startAnimation(this)
        }

        // Subtitle fades in and rises over 800 ms, starting together with the footer text.
        AnimationSet(true).apply {
            duration = 800
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(fromRight)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.subtitleText.alpha = 1f
                }
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            binding.subtitleText.startAnimation(this)
        }

        // Button's set is built now but started 800 ms later, so the button stays at alpha 0 until
        // then.
        AnimationSet(true).apply {
            duration = 800
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(fromRight2)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.btn.alpha = 1f
                }
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            // The button appears after the other two views have finished entering
            binding.btn.postDelayed({
                startDelayedButtonAnimation(this)
            }, 800)
        }
    }

    private fun startDelayedButtonAnimation(animationSet: AnimationSet) {
        binding.btn.startAnimation(animationSet)
    }

    fun startPulseLoop() {
        // The intro runs on every call, even when the loops are already running.
        playIntroAnimation()
        // The looping animations are started only once
        if (!animationStarted.compareAndSet(false, true)) return

        // iconThree blinks from full to 0.4 alpha every 500 ms; RESTART jumps back to full opacity
        // rather than fading up.
        AlphaAnimation(1f, 0.4f).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            binding.iconThree.startAnimation(this)
        }

        // iconSix's height swings between 1.2x and 0.7x, taking 400 ms each way because REVERSE
        // plays alternate cycles backwards.
        pulseBounce = ObjectAnimator.ofFloat(binding.iconSix, "scaleY", 1.2f, 0.7f).apply {
            duration = 400
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            start()
        }
    }

    fun stopAnimations() {
        // Called from fadeOutPage's start listener, so every loop stops before the page hands off
        // to the host.
        binding.movieView.stop()
        binding.iconThree.clearAnimation()
        binding.iconSix.clearAnimation()
        // clearAnimation leaves a property animator running: the bounce is cancelled itself.
        pulseBounce?.cancel()
    }
}
