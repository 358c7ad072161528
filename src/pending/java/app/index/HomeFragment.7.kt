package app.index

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import app.activity.BaseBindingFragment
import app.databinding.FragmentHomeBinding
import app.util.ColorUtils
import logging.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.widget.curved.CurvedSheetView
import xyz.security.vpn.android.metro.R

// Animates the connect button, its progress bar and the bottom sheet when the VPN connects
// or disconnects.
// Members used here, declared in other parts of this class:
//   private fun getMainViewModel(): AccountViewModel
//   fun setProgressBtnIsClick(isClick: Boolean)
//   fun toggleArrowAnimation(run: Boolean)
class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    companion object

    var curvedSheet: CurvedSheetView? = null
    var canShowDialog: Boolean = false


    var chartScale: Float = 0.0f
    var animFinish: Boolean = false
    var bottomEntranceSkipped: Boolean = false // 是否跳过底部动画
    var isFirstLoad: Boolean = false
    var bannerShown = false



    fun animateConnection(isConnected: Boolean) {
        // A connect only animates when the activity reports a new connection; otherwise it returns
        // before touching any state. A disconnect always animates.
        if (isConnected && activity is MainActivity) {
            val act: MainActivity? = activity as MainActivity?
            if (!act!!.isNewConnectFlag) {
                return
            }
        }

        // Captured before bottomEntranceSkipped is cleared below, so a disconnect still sees
        // whether the entrance was skipped; swapping these lines would always replay the entrance.
        val isSkipReset = !isConnected && bottomEntranceSkipped
        if (!isConnected) {
            bottomEntranceSkipped = false
        }
        val bottomRightIn = AnimationUtils.loadAnimation(
            binding.serverSelect.layoutToSelectSmart.context,
            R.anim.anim_index_bottom_right_in
        )
        bottomRightIn.setAnimationListener(BottomRightInListener())
        val bottomRightOut = AnimationUtils.loadAnimation(
            binding.serverSelect.layoutToSelectSmart.context,
            R.anim.anim_index_bottom_right_out
        )
        bottomRightOut.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // The animation can end after the fragment is detached, when the binding must not
                // be used.
                if (!isAdded)
                    return
                binding.serverSelect.layoutToSelectSmart.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }

        })
        val bottomLeftIn = AnimationUtils.loadAnimation(
            binding.tvTips.context,
            R.anim.anim_index_bottom_left_in
        )
        bottomLeftIn.setAnimationListener(BottomLeftInListener())
        val bottomLeftOut = AnimationUtils.loadAnimation(
            binding.tvTips.context,
            R.anim.anim_index_bottom_left_out
        )
        bottomLeftOut.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                if (!isAdded)
                    return
                binding.tvTips.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {
            }
        })

        var y = 0.0f
        if (isConnected) {
            // Upward travel of the progress bar, in pixels. Example: btnConnect.bottom 800,
            // imageViewNav.bottom 300, btnConnect.height 200 (200 * 0.5 / 2 = 50), dp_10 as 30 px
            // gives 800 - 300 - 50 + 30 = 480.
            y =
                binding.btnConnect.bottom.toFloat() - binding.imageViewNav.bottom - binding.btnConnect.height * 0.5f / 2 + binding.btnConnect.resources.getDimension(
                    R.dimen.dp_10
                )
        }

        chartScale = y
        Logger.instance.e("y:$y----:" + binding.progressBar.translationY + "---isConnected:" + isConnected)

        val set = AnimatorSet()
        if (isConnected) {
            Logger.instance.e(">>>>>>>>>>>>>>>>>>>>执行完成连接动画")
            // animFinish stops a repeated connect from replaying the shrink. It is only set when
            // chartScale is positive, so a non-positive offset lets the next connect run it again.
            if (!animFinish) {
                Logger.instance.e(">>>>>>>>>>>>>>>>>>>>animFinish ")
                if (chartScale > 0) {
                    animFinish = true
                }
                curvedSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                val animatorX = ObjectAnimator.ofFloat(binding.progressBar, "scaleX", 1.0f, 0.5f)
                val animatorY = ObjectAnimator.ofFloat(binding.progressBar, "scaleY", 1.0f, 0.5f)
                val animator = ObjectAnimator.ofFloat(
                    binding.progressBar, "translationY",
                    0.0f, -chartScale
                )
                set.play(animator).with(animatorX).with(animatorY)
                set.duration = 350
                set.addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // The exit animations start with the set. Their end listeners hide the
                        // views because a view animation does not change visibility on its own.
                        binding.serverSelect.layoutToSelectSmart.startAnimation(bottomRightOut)
                        binding.tvTips.startAnimation(bottomLeftOut)
                        bannerShown = false
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        super.onAnimationEnd(animator)
                        // Same detach guard. The loading dialog is dismissed only once the bar has
                        // settled.
                        if (!isAdded)
                            return
                        binding.layoutGiftCard.background = ColorUtils.getDrawable(
                            requireContext(),
                            R.drawable.index_page_connected_bg
                        )

                        bannerShown = false
                        // Allowing state loss lets the dismiss run even after the activity has
                        // saved its state.
                        getMainViewModel().loadingDialog?.dismissAllowingStateLoss()//关闭加载进度dialog

                        setProgressBtnIsClick(false)
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                set.start()
            }
        } else {
            animFinish = false
            Logger.instance.e(">>>>>>>>>>>>>>>>>>>>执行取消连接动画")
            curvedSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            Logger.instance.e("progressBar的位置:y:$chartScale--scaleX:${binding.progressBar.scaleX}--translationY:${binding.progressBar.translationY}")
            // The reverse starts from the bar's current scale and offset, so a disconnect during
            // the connect animation continues from where the bar is instead of jumping.
            val scale = binding.progressBar.scaleX
            val animatorX = ObjectAnimator.ofFloat(binding.progressBar, "scaleX", scale, 1.0f)
            val animatorY = ObjectAnimator.ofFloat(binding.progressBar, "scaleY", scale, 1.0f)
            val animator = ObjectAnimator.ofFloat(
                binding.progressBar, "translationY",
                binding.progressBar.translationY, 0.0f
            )
            set.play(animator).with(animatorX).with(animatorY)
            set.duration = 250
            set.cancel()

            toggleArrowAnimation(false)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(startAnim: Animator) {
                    // The exit listeners left these views INVISIBLE, so they are shown again
                    // before any entrance plays.
                    binding.tvTips.visibility = View.VISIBLE
                    binding.serverSelect.layoutToSelectSmart.visibility = View.VISIBLE
                    // After a skipped entrance, the views appear in place and any pending
                    // animation is cleared.
                    if (!isSkipReset) {
                        val error = getMainViewModel()
                            .connectError.value


                        // error code 11 shows the views without the entrance animation
                        if (error == null || error != 11) {
                            binding.serverSelect.layoutToSelectSmart.startAnimation(bottomRightIn)
                            binding.tvTips.startAnimation(bottomLeftIn)



                        } else {
                            binding.serverSelect.layoutToSelectSmart.clearAnimation()
                            binding.tvTips.clearAnimation()
                        }

                    } else {
                        binding.serverSelect.layoutToSelectSmart.clearAnimation()
                        binding.tvTips.clearAnimation()
                    }
                    binding.ivConnectBg.visibility = View.VISIBLE
                    binding.imageViewNav.visibility = View.INVISIBLE
                    binding.imageViewHead.setImageResource(R.drawable.index_btn_connect_vpn_img)

                }

                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    if (!isAdded)
                        return
                    binding.layoutGiftCard.background = ColorUtils.getDrawable(
                        requireContext(),
                        R.drawable.index_page_bg
                    )
                    // bannerShown becomes true only when the disconnect animation completes. The
                    // connect path sets it false at both start and end.
                    bannerShown = true
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
            })

            set.start()

            // Reset on every disconnect, right after the animation is started.
            canShowDialog = false

        }
    }


    /**
     * The view becomes visible when the entrance starts, so it does not pop in at the end.
     */
    private inner class BottomRightInListener : AnimationListener {
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(startAnim: Animation) {
            if (!isAdded)
                return
            binding.serverSelect.layoutToSelectSmart.visibility = View.VISIBLE
        }
    }

    /**
     * Same as the right-side entrance, for the tips text.
     */
    private inner class BottomLeftInListener : AnimationListener {
        override fun onAnimationEnd(animation: Animation) {

        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(startAnim: Animation) {
            if (!isAdded)
                return
            binding.tvTips.visibility = View.VISIBLE
        }
    }



}
