/*
 * Runs the entrance, looping and exit animations of the second welcome page. initView hides the
 * top text, description and button, slides and fades them in with the button 800 ms later, and
 * grows and fades in the footer; when that footer animation ends, movieView.startPlay is given
 * this fragment, which implements OnShowNextBtnListener. showNext starts the icon and looping
 * animations, and the looping part runs only once because of the started flag. A button click
 * fades the page out, stops every animation through stopAnimations and asks WelcomeActivity for
 * page 3; onDestroyView also calls stopAnimations so bubbleBounce does not outlive the view.
 */
package app.welcome

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TypeEvaluator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import app.activity.BaseBindingFragment
import tracking.EventTracker
import app.common.CommonUtils
import app.databinding.FragmentWelcomeSecondBinding
import app.listener.OnShowNextBtnListener
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class WelcomeSecondFragment : BaseBindingFragment<FragmentWelcomeSecondBinding>(R.layout.fragment_welcome_second),
    OnShowNextBtnListener {

    // Ensures the looping animations are only started once
    private val started = AtomicBoolean(false)

    /**
     * Stays null until the first playLoopingAnimations call, and is kept as a field so
     * stopAnimations can cancel this property animator, which clearAnimation cannot stop.
     */
    private var bubbleBounce: ObjectAnimator? = null

    // Resource ids are swapped, not interpolated: the ids between two values name other drawables.
    private val resourceSwap = TypeEvaluator<Int> { fraction, from, to -> if (fraction < 1f) from else to }

    /**
     * The work is launched on the main dispatcher so the animators it creates and the views it
     * touches are used on the UI thread, whichever thread calls showNext.
     */
    override fun showNext() {
        CoroutineScope(Dispatchers.Main).launch {
            playLoopingAnimations()
        }
    }

    /**
     * Records a view event for this guide page.
     */
    override fun initData() {
        EventTracker.onPageEventView("Guide2Page_View")
    }

    /**
     * Alpha is set to 0 so the three views stay hidden until their own AnimationSet starts and
     * sets alpha back to 1; without this the button would be visible during its 800 ms delay.
     */
    override fun initView() {
        binding.apply {
            buttonText.alpha = 0f
            descriptionText.alpha = 0f
            btn.alpha = 0f
        }

        playSlideInAnimation()
        playFadeInAnimation()

        binding.btn.setOnceClick {
            onButtonClick(it)
        }

    }

    private fun onButtonClick(view: View) {
        fadeOutAndNext()
    }

    /**
     * One AlphaAnimation instance is run on all four views, so they fade together over 500 ms.
     */
    private fun fadeOutAndNext() {
        val fadeOut = AlphaAnimation(1f, 0f).apply {
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    stopAnimations()
                }

                // View animations do not change the view's alpha property, so each view is set to
                // 0 by hand here, or it would reappear fully opaque once the fade ends.
                override fun onAnimationEnd(animation: Animation?) {
                    binding.apply {
                        footerLayout.alpha = 0f
                        descriptionText.alpha = 0f
                        buttonText.alpha = 0f
                        btn.alpha=0f
                        (activity as? WelcomeActivity)?.nextWelcomePage(3)

                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        binding.apply {
            footerLayout.startAnimation(fadeOut)
            descriptionText.startAnimation(fadeOut)
            buttonText.startAnimation(fadeOut)
            btn.startAnimation(fadeOut)

        }

    }

    /**
     * imageSix bobs down 3 dp and back over 1000 ms; its start listener moves topLayout and
     * bottomLayout the same way at the same time, and its end listener then dips imageSix's alpha
     * 1 to 0 to 1 over 1400 ms, so one call lasts about 2400 ms in all.
     */
    fun playIconAnimation() {
        CoroutineScope(Dispatchers.Main).launch {
            // When the fragment has no context, the VpnDataStore context is used so the dp value
            // can still be converted to pixels.
            val scale = CommonUtils.instance.dp2px(context?: VpnDataStore.instance.context, 3f).toFloat()

            val translate = ObjectAnimator.ofFloat(
                binding.imageSix, "translationY", 0f, scale, 0f
            ).apply {
                duration = 1000
            }
            translate.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {
                    val layout1Translate = ObjectAnimator.ofFloat(
                        binding?.topLayout, "translationY", 0f, scale, 0f
                    ).apply {
                        duration = 1000
                    }
                    val layout2Translate = ObjectAnimator.ofFloat(
                        binding?.bottomLayout, "translationY", 0f, scale, 0f
                    ).apply {
                        duration = 1000
                    }
                    layout1Translate.start()
                    layout2Translate.start()
                }

                override fun onAnimationEnd(p0: Animator) {

                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
            translate.addListener(object: Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    val alpha = ObjectAnimator.ofFloat(
                        binding.imageSix, "alpha", 1f, 0f, 1f
                    ).apply {
                        duration = 1400
                    }
                    alpha.start()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            translate.start()

            // "ImageResource" targets setImageResource on the view, so the animator swaps the
            // drawable from the after image to the before image when it ends.
            val globeSwitch = ObjectAnimator.ofInt(
                binding?.illustrationImage, "ImageResource", R.mipmap.earth_after, R.mipmap.earth_before
            ).apply {
                duration = 500
                setEvaluator(resourceSwap)
            }
            globeSwitch.start()

            // With resourceSwap and the three keyframes, the first half of the 1000 ms run shows
            // music_note_after and the second half music_note_before, while the bubble grows to
            // 1.1 and returns to 1.0.
            val bubbleScale = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f, 1.0f)
            val bubbleScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f, 1.0f)
            val bubbleSwitch = PropertyValuesHolder.ofInt(
                "ImageResource",
                R.mipmap.music_note_after,
                R.mipmap.music_note_before,
                R.mipmap.music_note_before
            ).apply { setEvaluator(resourceSwap) }
            val bubbleAnim = ObjectAnimator.ofPropertyValuesHolder(
                binding.imageThree, bubbleScale, bubbleScaleY, bubbleSwitch
            ).apply {
                duration = 1000
            }
            bubbleAnim.start()

            // Screen and audio icons show their after images for 500 ms, the same span as the
            // globe switch, and then go back to the before images.
            binding?.imageFive?.setImageResource(R.mipmap.screen_after)
            binding?.imageSeven?.setImageResource(R.mipmap.audio_after)

            binding?.imageFive?.postDelayed({
                binding?.imageFive?.setImageResource(R.mipmap.screen_before)
                binding?.imageSeven?.setImageResource(R.mipmap.audio_before)
            }, 500)


        }
    }

    /**
     * The footer starts at 1.5 times its size, scaled about its centre, and shrinks to normal
     * while fading in over 1000 ms; the duration set on the AnimationSet applies to both child
     * animations.
     */
    fun playFadeInAnimation() {
        val alpha = AlphaAnimation(0f, 1f)
        val scale = ScaleAnimation(
            1.5f, 1f, 1.5f, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        val fadeIn = AnimationSet(true).apply {
            addAnimation(alpha)
            addAnimation(scale)
            duration = 1000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // This is the point where the page hands control to movieView, passing this
                    // fragment, whose showNext starts the icon and looping animations.
                    binding?.movieView?.startPlay(this@WelcomeSecondFragment)
                }
            })
        }
        binding.footerLayout.startAnimation(fadeIn)
    }

    /**
     * With RELATIVE_TO_SELF, a Y start of -1 begins one view height above the final place and 1
     * begins one height below, so buttonText drops in from above while descriptionText and btn
     * rise from below, each over 800 ms.
     */
    fun playSlideInAnimation() {
        val topSlide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f
        )
        val contentSlide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        val bottomSlide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )

        val topFade = AlphaAnimation(0f, 1f)
        val contentFade = AlphaAnimation(0f, 1f)
        val bottomFade = AlphaAnimation(0f, 1f)
        val topSet = AnimationSet(true).apply {
            duration = 800
            addAnimation(topFade)
            addAnimation(topSlide)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Setting alpha 1 at the start is safe visually because the fade in the same
                    // set begins from 0.
                    binding?.buttonText?.alpha = 1f
                }
                override fun onAnimationEnd(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }


        val contentSet = AnimationSet(true).apply {
            duration = 800
            addAnimation(contentFade)
            addAnimation(contentSlide)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding?.descriptionText!!.alpha = 1f
                }
                override fun onAnimationEnd(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }



        val bottomSet = AnimationSet(true).apply {
            duration = 800
            addAnimation(bottomFade)
            addAnimation(bottomSlide)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding?.btn?.alpha = 1f
                }
                override fun onAnimationEnd(animation: Animation?) {

                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        binding.buttonText.startAnimation(topSet)
        binding.descriptionText.startAnimation(contentSet)
        // The 800 ms delay equals the other sets' duration, so the button begins only after the
        // text and description have arrived.
        binding.btn.postDelayed({
            startButtonAnimation(bottomSet)
        }, 800)

    }

    private fun startButtonAnimation(animation: Animation) {
        binding.apply {
            btn.startAnimation(animation)
        }
    }

    /**
     * The icon animation plays again on every call, but the compareAndSet makes the infinite blink
     * and bounce start only the first time.
     */
    fun playLoopingAnimations() {
        playIconAnimation()
        if (!started.compareAndSet(false, true)) {
            return
        }
        // imageFour drops from full opacity to 0.4 every 500 ms and jumps back, because RESTART
        // starts each repeat from 1.
        val blink = AlphaAnimation(1f, 0.4f).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
        binding.imageFour.startAnimation(blink)
        // REVERSE makes scaleY swing 1.2 to 0.7 and back, one full cycle taking 800 ms.
        bubbleBounce = ObjectAnimator.ofFloat(binding.imageSeven, "scaleY", 1.2f, 0.7f).apply {
            duration = 400
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        bubbleBounce?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopAnimations()
    }

    /**
     * Called both when the exit fade starts and when the view is destroyed, so all looping work
     * ends on either path.
     */
    private fun stopAnimations() {
        binding?.movieView?.stopPlay()
        binding?.imageFour?.clearAnimation()
        binding?.imageSeven?.clearAnimation()
        // clearAnimation leaves a property animator running: the bounce is cancelled itself.
        bubbleBounce?.cancel()
    }
}
