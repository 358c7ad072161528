package app.index

import android.animation.ValueAnimator
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.activity.BaseBindingFragment
import app.databinding.FragmentMainBinding
import calvetor.EventTracker
import app.settings.AppSettings
import logging.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.personal.activity.PersonalActivity
import com.beldera.security.vpn.view.server.activity.ServersActivity
import com.beldera.security.vpn.view.sub.activity.LimitTimeSubActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.beldera.security.vpn.widget.curved.CurvedSheetView
import xyz.security.vpn.android.metro.R

/**
 * 首页 Fragment
 */
class HomeFragment : BaseBindingFragment<FragmentMainBinding>() {
    //面板
    private var curvedSheet: CurvedSheetView? = null
    private var constraintRoot: ConstraintLayout? = null
    // autoconnect
    private var isAutoConnecting = false
    private var offsetHeight = 0
    private var startOffset = 0
    private var connectedFlag = false
    private var connectingStarted = false
    private var connectingFlag = false
    companion object

    private fun openSubscription(source : Int) {
        // While the limit banner is visible, the limited-time page opens instead, without the
        // tracking event or source extra.
        if (binding.countdownTimer.clLimitBanner.visibility ==  View.VISIBLE) {
           startActivity(Intent(requireContext(), LimitTimeSubActivity::class.java))
        } else {
                EventTracker.showSubPageEvent(source)
                activity?.let { activity ->
                    val intent = Intent(view?.context, SubscriptionActivity::class.java)
                    intent.putExtra("KEY_SUB_FROM_TYPE", 3)
                    activity.startActivity(intent)
                }
        }
    }

    /**
     * 更新VIP状态UI
     */

    fun updateVipIcon() {
        Logger.instance.e("更新首页UI,主要是过期弹框和VIP状态")
        refreshVipTips()
        if (VpnDataStore.instance.vipCanUsed()) {
            binding.imageViewPersonalIcon.setImageResource(R.mipmap.index_tool_bar_vip_check_icon)
        } else {
            binding.imageViewPersonalIcon.setImageResource(R.mipmap.index_tool_bar_me_normal_icon)
        }
    }

    private fun isAvailable(): Boolean {
        return true
    }

    /**
     * 显示感谢布局
     */
    private fun showThanksLayout() {
        constraintRoot?.findViewById<ConstraintLayout>(R.id.layout_default)?.visibility = View.GONE
        constraintRoot?.findViewById<ConstraintLayout>(R.id.layout_bad)?.visibility = View.GONE
        constraintRoot?.findViewById<ConstraintLayout>(R.id.layout_good)?.visibility = View.VISIBLE
        constraintRoot?.findViewById<TextView>(R.id.tv_to_web_home)?.text =
            resources.getString(R.string.home_vnp_usage_btn_thanks)
        constraintRoot?.findViewById<TextView>(R.id.tv_to_web_home)?.setOnceClick {
        }
    }
    /**
     * 打开服务器列表页面
     */
    private fun openServers() {
        // Started on the activity, so the result with request code 2 arrives in the activity's
        // onActivityResult, not this fragment's.
        activity?.startActivityForResult(
            Intent(requireActivity(), ServersActivity::class.java),
            2
        )
    }
    /**
     * 布局监听器，等待视图完成布局后调整启动按钮位置
     */
    private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * 初始化视图尺寸监听器
     * 监听layoutGiftCard的布局变化，用于定位启动按钮
     */
    private fun addLayoutListener() {
        // 如果已有listener且仍然活跃，先移除避免重复注册
        if (::listener.isInitialized && binding.layoutGiftCard.viewTreeObserver.isAlive)
            binding.layoutGiftCard?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        // 创建新的布局监听器，等待布局完成后计算位置
        listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.layoutGiftCard?.viewTreeObserver?.isAlive == true) {
                    Logger.instance.e("initSizeParams--device-height:${resources.displayMetrics.heightPixels}-${resources.displayMetrics.widthPixels}---:${binding.layoutGiftCard.bottom}----progressBar.bottom:${binding.progressBar.bottom}")
                    // The listener removes itself, so the button is positioned once per
                    // addLayoutListener call.
                    binding.layoutGiftCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    adjustStartButtonLayout()
                }
            }
        }

        binding.layoutGiftCard.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun recoverConnectedState(isFromObserver: Boolean = false) {
        Logger.instance.e("recoverConnectedStartBtnLocation--isFromObserver:${isFromObserver}--offsetHeight:$offsetHeight---scaleX:${binding.progressBar.scaleX}")
        binding.rvIndexList.clearAnimation()
        val isDone = binding.rvIndexList.layoutAnimation?.isDone
        //LayoutAnimationController.isDone--已完成入场动画,不再需要保留控制器对象
        if (isDone == true) {
            binding.rvIndexList.layoutAnimation = null
        }
        if(binding.rvIndexList.visibility != View.VISIBLE)
            binding.rvIndexList.visibility = View.VISIBLE
        binding.layoutGiftCard.background = ContextCompat.getDrawable(context ?: binding.layoutGiftCard.context, R.drawable.index_page_connected_bg)
        if (binding.imageViewBg.visibility == View.VISIBLE)
            binding.imageViewBg.visibility = View.INVISIBLE
        if (binding.serverSelect.layoutToSelectSmart.visibility == View.VISIBLE)
            binding.serverSelect.layoutToSelectSmart.visibility = View.INVISIBLE
        if (binding.tvTips.visibility == View.VISIBLE)
            binding.tvTips.visibility = View.INVISIBLE
        if(binding.ivConnectedBg.visibility != View.VISIBLE)
            binding.ivConnectedBg.visibility = View.VISIBLE//连接后的背景
        // 展开面板
        curvedSheet?.getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
        // This 0.5 scale must match the 0.5f factor in the offset below, or the button lands
        // off-centre.
        if (binding.progressBar.scaleX != 0.5f) {
            binding.progressBar.scaleX = 0.5f
            binding.progressBar.scaleY = 0.5f
            Logger.instance.e("scaleY:${binding.progressBar.scaleY}--${binding.progressBar.scaleX}")
        }
        binding.imageViewHead.setImageDrawable(ContextCompat.getDrawable(context ?: binding.imageViewHead.context, R.drawable.index_btn_connected_icon))
        if (binding.layoutBgConnect.visibility == View.VISIBLE)
            binding.layoutBgConnect.visibility = View.GONE
        if (binding.circularProgressBar.progress != 100f)
            binding.circularProgressBar.progress = 100f//加载动画

        // 计算连接后启动按钮的Y偏移
        var btnTranslationY = (binding.pbCl.bottom - binding.ivConnectedBg.bottom - binding.pbCl.height * 0.5f / 2) - (if (isFromObserver) 0 else offsetHeight) + binding.pbCl.resources.getDimension(R.dimen.dp_10)
        Logger.instance.e("connected--progressBar.y:${binding.progressBar.y}--pbCl.bottom:${binding.pbCl.bottom}--ivConnectedBg.bottom:${binding.ivConnectedBg.bottom}--binding.pbCl.height:${binding.pbCl.height}--btnTranslationY:${btnTranslationY}--offsetHeight:${offsetHeight}")
        Logger.instance.e("translationY原来:${binding.progressBar.translationY}--新的:${btnTranslationY}")
        // Only writes translationY when it differs, so repeated restores do not trigger extra
        // layout passes.
        if (binding.progressBar.translationY != -btnTranslationY) {
            Logger.instance.e("translationY:${binding.progressBar.translationY}")
            binding.progressBar.translationY = -btnTranslationY
            Logger.instance.e("translationY:${binding.progressBar.translationY}")
        }
        val instance = this
        // Runs 500 ms later with the negated offset, so the callback receives the same value just
        // applied to translationY.
        binding.progressBar.postDelayed({onScaleAnimationEnd(instance, -btnTranslationY) }, 500)
    }

    private fun resetToIdle() {
        startAnim(false)
        connectedFlag = false
        connectingStarted = false
        connectingFlag = false
        startOffset = 0
        binding.layoutBgConnect.visibility = View.VISIBLE
        binding.tvTips.text = getString(R.string.tap_to_connect)
        // The connecting flags are cleared above, so this call only starts the animator when
        // auto-connecting.
        startLoadingAnimation(false)

        binding.circularProgressBar.clearProgressAnimal()

        // recoverConnectedState drops a finished layout animation. Reloading it here lets the list
        // entrance animation replay the next time it is shown.
        if(binding.rvIndexList.layoutAnimation == null) {
            binding.rvIndexList.layoutAnimation = AnimationUtils.loadLayoutAnimation(context ?: binding.rvIndexList.context, R.anim.anim_index_recycler_item)
        }
        if(binding.rvIndexList.visibility == View.VISIBLE)
            binding.rvIndexList.visibility = View.GONE
    }

    private fun onSubClick(source: Int, is_goto_sub: Boolean) {
        // A forced request or a non-VIP user goes to the subscription page. A VIP user goes to the
        // personal page.
        if (is_goto_sub || !VpnDataStore.instance.vipCanUsed()) {
            openSubscription(source)
        } else {
            if (VpnDataStore.instance.vipCanUsed()) {
                activity?.let {
                    val intent = Intent(view?.context, PersonalActivity::class.java)
                    it.startActivity(intent)
                }
            } else {
                openSubscription(source)
            }
        }
    }

    /**
     * 未登录、已打开过订阅页且限时横幅结束时间已过
     */
    private fun isLimitBannerExpired(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val dataStore = VpnDataStore.instance
        // A stored end time equal to 43200000L is never treated as expired.
        return dataStore.myToken.isEmpty() && AppSettings.instance.getOpenSubActivityTime() &&
                dataStore.limitBannerEndTime != 43200000L && dataStore.limitBannerEndTime < currentTimeMillis
    }

    /**
     * When isScaleBg is false, scaleRate is ignored and every view is reset to 1.0.
     */
    fun scaleViews(isScaleBg: Boolean, scaleRate: Float, vararg views: View) {
        views.forEach { view ->
            if (isScaleBg) {
                view.scaleX = scaleRate
                view.scaleY = scaleRate
            } else {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
            }
        }
    }

    /**
     * 加载动画 (...)
     */
    private var animator: ValueAnimator? = null
    private fun startLoadingAnimation(isLoop: Boolean = false, strRes: Int = 0, showText: Boolean = false) {
        // Fragment resources throw when detached, so the method returns early without a context.
        if (context == null) return
        val array = arrayOf(resources.getString(R.string.load_one),
            resources.getString(R.string.load_two), resources.getString(R.string.load_three))
        // The previous animator is ended, cancelled and stripped of listeners so its update
        // callback stops writing into tvTips before a new one is created.
        animator?.let {
            it.end()
            it.cancel()
            it.removeAllListeners()
        }
        animator = ValueAnimator.ofInt(0, 3).setDuration(600)
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.addUpdateListener {
                animation ->
            val number = animation.animatedValue as Int
            var currentChar = 0
            var stateTxt = ""
            // ofInt(0, 3) also yields 3, which is outside the three labels. At that value the
            // state text stays empty and the counter shows 0/3.
            if (number in array.indices) {
                currentChar = number%array.size + 1
                stateTxt = array[number%array.size]
            }

            val loadingText = "${resources.getString(strRes)} $stateTxt..."
            val highlightedText = "${resources.getString(strRes)} $stateTxt ($currentChar/3)"
            val spannableString = SpannableString(highlightedText)
            val highlightColor = ContextCompat.getColor(binding.tvTips.context, R.color.color_FF1B65E1)
            // Positions come from loadingText but are applied to highlightedText. Both share the
            // same prefix and state word, so the start index lines up.
            val start = loadingText.indexOf(stateTxt)

            val colorSpan = ForegroundColorSpan(highlightColor)
            spannableString.setSpan(colorSpan, start, loadingText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (showText)
                binding.textViewPBText.text = spannableString
            binding.tvTips.text = spannableString

            showText.let { set -> if (set) Logger.instance.e("startLoadingAnimation:${animation.currentPlayTime}-${animation.animatedValue}-${animation.animatedFraction}") }

        }
        // The animation only runs while connecting with a loop and a real string id, or during
        // auto-connect. Otherwise the tip falls back to "tap to connect".
        if ((connectingFlag && isLoop && strRes != 0) || isAutoConnecting) {
            animator?.start()
        } else binding.tvTips.text = binding.tvTips.resources.getString(R.string.tap_to_connect)
    }


}
