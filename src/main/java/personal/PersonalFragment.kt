/*
 * Shows the account screen. On every resume it re-reads user and membership data to fill the name,
 * status, expiry and button label, then fills four usage counters from a coroutine. Setup wires
 * click handlers to companion helpers that start other screens or finish the activity. A one-shot
 * global-layout listener waits for the content height, then fades the header background in as the
 * scroll view moves and widens spacing on large screens. Traffic formatting returns only the
 * number and sets the unit label as a side effect.
 */
package personal

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityStack
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.common.SignUtil
import app.databinding.FragmentPersonalBinding
import app.language.LanguageManager
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sub.activity.PaymentDetailsActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class PersonalFragment : BaseBindingFragment<FragmentPersonalBinding>(R.layout.fragment_personal) {
    val duration = 2000

    /**
     * Rounds to the given number of decimals with String.format, which uses the default locale, so
     * the separator may be a comma; e.g. 2.0f.format(2) gives "2.00".
     */
    fun Float.format(digits: Int): String {
        return String.format("%.${digits}f", this)
    }

    /**
     * Calling initData on each resume refreshes the screen from the data store whenever the
     * fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initData() {
        val userInfo = VpnDataStore.getUserInfo()
        val vipInfo = VpnDataStore.getVipInfo()
        // A null user or null email falls through to the default user-name string, and an empty
        // email uses the app-name string; any other email goes through CommonUtils.emailLimitText.
        val username = userInfo?.email?.let { email ->
            if (email.isEmpty()) {
                resources.getString(me.jessyan.autosize.R.string.app_name)
            } else {
                CommonUtils.emailLimitText(email)
            }
        } ?: getString(R.string.home_user_name)
        // Underlines the whole name so it reads as a link; tapping it opens the account level of
        // the settings screen.
        val spannableString: SpannableString = SpannableString(username)
        spannableString.setSpan(UnderlineSpan(), 0, username.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.subtitleText.text = spannableString
        binding.subtitleText.setOnClickListener {
            openSettings(this, it)
        }
        // A subStatus below 100 marks the avatar selected; missing membership info or status
        // leaves it unselected.
        binding.avatarImage.isSelected = vipInfo?.subStatus?.let {
            it < 100
        } ?: false
        binding.descText.text = vipInfo?.desc ?: getString(R.string.free_trial)
        // Without an expiry time, the current epoch milliseconds, as text, are passed to
        // SignUtil.unix2Date instead.
        val expireStr: String = vipInfo?.expireTime ?: System.currentTimeMillis().toString()
        binding.unitText.text = getString(R.string.home_vip_expiration_str, SignUtil.unix2Date(expireStr))
        // Uses the same subStatus test as the avatar: below 100 shows the upgrade text, and a
        // missing status defaults to 100 and shows the renew text.
        binding.headerText.text = if ((vipInfo?.subStatus ?: 100) < 100) resources.getText(R.string.personal_btn_upgrade) else resources.getText(R.string.personal_btn_renew)

        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed. Each counter is converted to Int before display, and the traffic value also
        // sets the unit label.
        lifecycleScope.launch {
            binding.totalNumber.text = VpnDataStore.getConnectCount().toInt().toString()
            binding.totalNumber.dance()
            binding.monthNumber.text = AppSettings.getUsageDate().toInt().toString()
            binding.monthNumber.dance()
            binding.todayNumber.text = VpnDataStore.getUsageAds().toInt().toString()
            binding.todayNumber.dance()
            binding.yearNumber.text = VpnDataStore.getUsageTraffic().formatTraffic()
            binding.yearNumber.dance()
        }

    }

    override fun initView() {
        binding.lyOrder.setOnceClick{
            openPaymentDetails(this, it)
        }
        binding.lyBack.setOnceClick{
            goBack(this, it)
        }
        binding.lyBtnSub.setOnceClick{
            openSubscription(this, it)
        }
        // The listener removes itself on its first call, so the content height is read once, after
        // layout has measured it. The isAlive check is needed because removing through a dead
        // observer throws.
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.contentLayout.viewTreeObserver.isAlive) {
                    binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                val height = binding.contentLayout.height
                // Maps the scroll offset to the header background. At or above the top it is
                // transparent, across the first height pixels its alpha rises linearly, and past
                // that the blue is opaque.
                binding.scrollView.setScrollViewListener { view, x, y, oldx, oldy ->
                    if (y <= 0) {
                        //设置标题的背景颜色
                        binding.contentLayout.setBackgroundColor(Color.argb(0, 255, 255, 255))
                    } else if (y in 1..height) { //滑动距离小于banner图的高度时，背景颜色透明度渐变
                        // For example, height 510 and y 255 give scale 0.5 and alpha 127. A zero
                        // height makes the range 1..0 empty, so this branch never divides by zero.
                        val scale = 0xFF / height.toFloat()
                        val alpha = (scale * y).toInt()
                        binding.contentLayout.setBackgroundColor(Color.argb(alpha, 40, 69, 165))
                    } else {
                        binding.contentLayout.setBackgroundColor(Color.argb(0xFF, 40, 69, 165))
                    }
                }
                // Large screens, judged by the screen-size value or by a tablet wider than 1280
                // px, get a header at 90% of its laid-out width and 25 dp padding on the
                // statistics and power blocks. This runs only once because the listener has
                // already removed itself.
                if (CommonUtils.screenSize > 9f || (CommonUtils.isTablet() && resources.displayMetrics.widthPixels > 1280)){
                    val layoutParams = binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = (binding.headerLayout.width * 0.9).toInt()
                    binding.headerLayout.layoutParams = layoutParams
                    binding.layoutStatistics.setPadding(
                        CommonUtils.dpToPx(requireContext(), 25f),
                        CommonUtils.dpToPx(requireContext(), 25f),
                        CommonUtils.dpToPx(requireContext(), 25f),
                        CommonUtils.dpToPx(requireContext(), 25f)
                    )
                    binding.powerCl.setPadding(
                        CommonUtils.dpToPx(requireContext(), 25f),
                        CommonUtils.dpToPx(requireContext(), 25f),
                        CommonUtils.dpToPx(requireContext(), 25f),
                        CommonUtils.dpToPx(requireContext(), 25f)
                    )
                    binding.usernameText.setPadding(
                        CommonUtils.dpToPx(requireContext(), 25f),
                        CommonUtils.dpToPx(requireContext(), 15f),
                        0,
                        0
                    )
                }
            }
        })
        // For right-to-left locales, the listed labels are forced to RTL text direction.
        if (LanguageManager.isRtl(resources)) {
            binding.balanceText.textDirection = View.TEXT_DIRECTION_RTL
            binding.pointsText.textDirection = View.TEXT_DIRECTION_RTL
            binding.levelText.textDirection = View.TEXT_DIRECTION_RTL
            binding.phoneText.textDirection = View.TEXT_DIRECTION_RTL
            binding.emailText.textDirection = View.TEXT_DIRECTION_RTL
            binding.inviteCodeText.textDirection = View.TEXT_DIRECTION_RTL

            binding.expireText.textDirection = View.TEXT_DIRECTION_RTL
            binding.statusText.textDirection = View.TEXT_DIRECTION_RTL
            binding.versionText.textDirection = View.TEXT_DIRECTION_RTL
        }
    }

    /**
     * Picks a unit by repeated division, writes it into tipText, and returns only the number. The
     * first step divides by 1000 and later steps divide by 1024. For example, 2,048,000 gives 2048
     * KB, which is past 1024, so it becomes 2.0 MB and returns "2.00" with MB. Null yields "0"
     * with MB, and a negative value yields "0" with KB.
     */
    fun Long?.formatTraffic(): String {
        if (this == null) {
            binding.tipText.text = "MB"
            return "0"
        }
        if (this < 0) {
            binding.tipText.text = "KB"
            return "0"
        }
        if (
            this / 1000f in 0.0..1024.0
        ) {
            binding.tipText.text = "KB"
            return (this / 1000f).format(2)
        } else if (
            this / 1000f / 1024 in 0.0..1024.0
        ) {
            binding.tipText.text = "MB"
            return (this / 1000f / 1024).format(2)
        } else if (
            this / 1000f / 1024 / 1024 in 0.0..1024.0
        ) {
            binding.tipText.text = "GB"
            return (this / 1000f / 1024 / 1024).format(2)
        }else{
            // Values beyond 1024 GB land here, with no upper bound.
            binding.tipText.text = "TB"
            return (this / 1000f / 1024 / 1024 / 1024).format(2)
        }
    }
    companion object {
        private fun openSettings(f: PersonalFragment, v: View) {
            val settingsIntent = Intent(f.context, SettingsActivity::class.java)
            // The type extra selects the account level of the settings screen.
            settingsIntent.putExtra("type", SettingsActivity.LEVEL_MY_ACCOUNT)
            f.startActivity(settingsIntent)
        }

        private fun openPaymentDetails(f: PersonalFragment, v: View) {
            // requireActivity throws if the fragment is not attached when the click arrives.
            f.startActivity(Intent(f.requireActivity(), PaymentDetailsActivity::class.java))
        }

        private fun goBack(f: PersonalFragment, v: View) {
            // With no attached activity nothing happens; otherwise the activity is handed to
            // ActivityStack.finishCurrentActivity.
            f.activity?.let { ActivityStack.finishCurrentActivity(it) }
        }

        private fun openSubscription(f: PersonalFragment, v: View) {
            val i = Intent(f.requireContext(), SubscriptionActivity::class.java)
            // Tags the subscription launch with KEY_SUB_FROM_TYPE set to 1.
            i.putExtra("KEY_SUB_FROM_TYPE", 1)
            f.startActivity(i)
        }
    }
}
