package app.index

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.activity.BaseBindingFragment
import app.databinding.FragmentHomeBinding
import app.common.CommonUtils
import app.log.LogUtils
import app.servers.VpnController
import app.utils.ColorUtils
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.widget.curved.CurvedSheetView
import xyz.security.vpn.android.metro.R

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    var bannerShown = false
    var offsetHeight = 0
    var curvedSheet: CurvedSheetView? = null
    var stateFlag = false

    fun adjustStartButtonLayout() {
        val bottomMinHeight = binding.layoutBg.resources.getDimensionPixelSize(R.dimen.dp_40).toInt()
        // A negative value means the server card ends less than dp_40 above layoutBg's bottom. For
        // example, 1800 - 1780 - 40 = -20.
        val distance: Int = binding.layoutBg.bottom - binding.serverSelect.layoutToSelectSmart.bottom - bottomMinHeight

        LogUtils.e(
            "startBtnLocation--distance:" + distance +
                    "--bottomMinHeight:" + bottomMinHeight +
                    "--ivConnectedBg.bottom:" + binding.ivConnectedBg.bottom +
                    "--ivConnectBg.bottom:" + binding.ivConnectBg.bottom +
                    "--layoutBg.bottom:" + binding.layoutBg.bottom +
                    "---layoutToSelectSmart.bottom:" + binding.serverSelect.layoutToSelectSmart.bottom
        )
        // Reset so that a repeated call does not add this call's offset to the previous one.
        offsetHeight = 0
        if (distance < 0) {
            val params = (binding.ivConnectBg.layoutParams as ConstraintLayout.LayoutParams)
            // Shrink the top margin by the overlap. If the overlap is larger than the margin, the
            // margin goes to 0 and the rest moves pbCl up. For example, topMargin 30 and distance
            // -50 give -20, so bottomMargin becomes 20.
            val finalHeight = params.topMargin + distance
            if (finalHeight < 0) {
                LogUtils.e(
                    "margin:" + finalHeight +
                            "---topMargin:" + params.topMargin +
                            "--" + resources.displayMetrics.density
                )
                (params.topMargin) = 0
                val paramBottom = (binding.pbCl.layoutParams as ConstraintLayout.LayoutParams)
                paramBottom.bottomMargin = -finalHeight
                binding.pbCl.layoutParams = paramBottom
            } else {
                LogUtils.e("margin:$finalHeight")
                params.topMargin = finalHeight
            }
            // Record the overlap so the peek height below grows by the same amount.
            offsetHeight = -distance
            binding.ivConnectBg.layoutParams = params
        }
        if (CommonUtils.getScreenSize() >= 8.0f) {
            // Scale dp_50 by screen size over 8. A size of 10 gives 1.25 × dp_50.
            val increase = ((context?:binding.layoutBg.context).resources.getDimension(R.dimen.dp_50) * CommonUtils.getScreenSize() / 8.0f).toInt()
            val pbParams = (binding.pbCl.layoutParams as ConstraintLayout.LayoutParams)
            pbParams.bottomMargin = (pbParams.bottomMargin + increase)
            binding.pbCl.layoutParams = pbParams
            offsetHeight += increase
        }
        LogUtils.e(
            "offsetHeight:" + offsetHeight +
                    "--binding.pbCl.bottom:" + binding.pbCl.bottom +
                    "--binding.pbCl.height * 2 / 3:" + (binding.pbCl.height * 2 / 3) +
                    "--" + (binding.layoutBg.bottom - binding.pbCl.bottom + (binding.pbCl.height * 2 / 3) + offsetHeight)
        )
        // Peek height is the space below pbCl plus two thirds of pbCl, plus offsetHeight for the
        // margin shifts made above. For example, layoutBg.bottom 2000, pbCl.bottom 1700, pbCl
        // height 300 and offset 20 give 300 + 200 + 20 = 520.
        curvedSheet?.bottomSheetBehavior?.peekHeight =
            (binding.layoutBg.bottom - binding.pbCl.bottom + (binding.pbCl.height * 2 / 3) + offsetHeight)
        if (CommonUtils.isTablet()) {
            val cardParams = (binding.serverSelect.layoutToSelectSmart.layoutParams as ConstraintLayout.LayoutParams)
            val margin = cardParams.marginStart
            // The card takes 80% of the screen width left after both margins. For example, (1600 -
            // 2 × 40) × 0.8 = 1216.
            cardParams.width = (0.8 * (resources.displayMetrics.widthPixels - (margin * 2))).toInt()
            binding.serverSelect.layoutToSelectSmart.layoutParams = cardParams
        }
        if (VpnController.getInstance().isVpnConnected()) {
            getMainViewModel().recoverLastConnectedLiveData.value = false
            updateConnectedView()
        } else {
            getMainViewModel().layoutDrawCompleteLiveDate.value = true
            if (VpnController.getInstance().isVpnConnecting() && binding.layoutBgConnect.isVisible) {
                binding.layoutBgConnect.isVisible = false
            }
        }
    }

    var isAutoConnecting: Boolean = false
    fun toggleArrowAnimation(needDismiss: Boolean) {
        // A repeated dismiss while already dismissed is ignored. A show request always runs.
        if (!isAutoConnecting || !needDismiss) {
            isAutoConnecting = needDismiss
            if (needDismiss) {
                val oa1: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.layoutBgConnect, "rotation", 0f, 90f)
                oa1.duration = 300
                val oa2: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.layoutBgConnect, "alpha", 1f, 0f)
                oa2.duration = 300
                val animatorSet: AnimatorSet = AnimatorSet()
                animatorSet.play(oa1).with(oa2)
                animatorSet.start()
            } else {
                val oa1: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.layoutBgConnect, "alpha", 0f, 1f)
                oa1.duration = 300

                val oa2: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.layoutBgConnect, "rotation", 0f, -180f)
                oa2.duration = 300
                val animatorSet: AnimatorSet = AnimatorSet()
                animatorSet.play(oa2).with(oa1)
                animatorSet.start()
            }
        }
    }


    private val animAction = object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            // The animation can end after the fragment is detached, so return early before
            // touching state.
            if (!isAdded) return
            bannerShown = false
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
            binding.ivConnectedBg.isVisible = true
            bannerShown = false
            binding.imageViewHead.setImageDrawable(
                ColorUtils.getDrawable(
                    context?:binding.imageViewHead.context,
                    R.drawable.index_btn_connected_icon
                )
            )
        }
    }
    private val animHide = object :Animation.AnimationListener{
        override fun onAnimationEnd(animation: Animation) {
            if (!isAdded) return
            // Hide the disconnected background only if still connected when the fade ends. A
            // disconnect during the fade makes it visible again.
            if (VpnController.getInstance().isVpnConnected())
                binding.ivConnectBg.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
            bannerShown = false
        }
    }
    fun startTopAnim(isConnected: Boolean) {
        // A connected animation is skipped only when MainActivity reports isNewConnectFlag false.
        // Any other activity, or none, lets it run.
        if (isConnected && (activity as? MainActivity)?.isNewConnectFlag == false) {
            return
        }

        val animIn = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_index_top_bg_in)
        animIn.setAnimationListener(animAction)
        // This local shadows the listener field, so the field is reached through this.animHide.
        val animHide = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_index_top_bg_out)
        animHide.setAnimationListener(this.animHide)

        if (isConnected) {
            binding.ivConnectedBg.startAnimation(animIn)
            binding.ivConnectBg.startAnimation(animHide)
        } else {
            LogUtils.e(">>>>>>>>>>>>>>>>>>>>执行取消连接动画startTopAnim")
            binding.ivConnectBg.isVisible = true
            binding.ivConnectedBg.visibility = View.INVISIBLE
            binding.layoutBg.background = ColorUtils.getDrawable(requireContext(), R.drawable.index_page_bg)
            binding.circularProgressBar.clearProgressAnimal()
            binding.imageViewHead.setImageDrawable(
                ColorUtils.getDrawable(requireContext(), R.drawable.index_btn_connect_vpn_img)
            )
            binding.layoutBgConnect.isVisible = true
            bannerShown = true
        }
    }

    companion object
}
