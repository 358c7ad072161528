/*
 * Shows an account and subscription dashboard and keeps it current each time the fragment resumes.
 * initViews wires three click targets to navigation and sets RTL text direction when the resources
 * are right-to-left. After the header's first layout, it installs a scroll listener that fades the
 * header in, and on large screens it narrows the footer and pads the content. initData fills the
 * email, status and expiry from VpnRepository, then loads four animated counters in a lifecycle
 * coroutine. The last counter goes through formatTraffic, which also rewrites labelText as a side
 * effect.
 */
package app.ui.account

import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ads.AppUtils
import app.ads.ProxyApi
import app.locale.LocaleManager
import app.prefs.VpnSettings
import app.text.StringDecoder2
import ui.base.BaseFragment
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sub.activity.PaymentDetailsActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.beldera.security.vpn.widget.ObservableScrollView
import app.databinding.ScrollDashboardBinding
import ui.base.ActivityStack
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class SubscriptionFragment : BaseFragment<ScrollDashboardBinding>(R.layout.cq) {

    val timeoutMillis = 2000

    override fun initViews() {

        binding.buttonLayout.setDebouncedClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    PaymentDetailsActivity::class.java
                )
            )
        }

        binding.listLayout.setDebouncedClickListener {
            activity?.let {
                ActivityStack.finishSameActivities(it)
            }
        }

        binding.statsLayout.setDebouncedClickListener {
            startActivity(Intent(requireContext(), SubscriptionActivity::class.java).apply {
                // The key comes from StringDecoder2, and SubscriptionActivity receives the value 1
                // under it.
                putExtra(
                    StringDecoder2.decode(-68433858180943L),
                    1
                )
            })
        }

        binding.topPanel.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener on the first callback makes this setup run once, so the
                // footer is not shrunk again on later layouts. The isAlive check is needed because
                // removing a listener from a dead ViewTreeObserver throws IllegalStateException.
                if (binding.topPanel.viewTreeObserver.isAlive) {
                    binding.topPanel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                // The height is read after layout, so it is the measured value. If it were 0, the
                // range 1..0 would be empty and alpha would go straight to 255, so no division by
                // zero occurs.
                val headerHeight = binding.topPanel.height
                binding.scrollView.setScrollViewListener(object :
                    ObservableScrollView.ScrollListener {
                    override fun onScrollChanged(
                        scrollView: ObservableScrollView,
                        x: Int,
                        y: Int,
                        oldx: Int,
                        oldy: Int
                    ) {
                        // At the top, or when overscrolled to a negative offset, the header is
                        // fully transparent.
                        if (y <= 0) {
                            binding.topPanel.setBackgroundColor(
                                Color.argb(
                                    0, 255, 255, 255
                                )
                            )
                        } else {
                            // Header fades in while scrolling through its own height
                            val alpha = when {
                                // Integer arithmetic: with headerHeight 200 and y 50, alpha is
                                // 255*50/200 = 63. Any scroll past the header's height gives full
                                // opacity.
                                y in 1..headerHeight -> {
                                    255 * y / headerHeight
                                }

                                else -> 255
                            }
                            binding.topPanel.setBackgroundColor(
                                Color.argb(
                                    alpha, 40, 69, 165
                                )
                            )
                        }
                    }
                })

                // The layout counts as large when the screen is over 9 inches, or when the screen
                // size is ready and the width is more than 1280 px.
                if (9.0f < AppUtils.getScreenSizeInches() || (AppUtils.isScreenSizeReady() && 1280 < resources.displayMetrics.widthPixels)) {
                    val layoutParams = binding.footerLayout.layoutParams
                    (layoutParams as ConstraintLayout.LayoutParams).width =
                        (binding.footerLayout.width * 0.9).toInt()
                    binding.footerLayout.layoutParams = layoutParams

                    val margin = 25f
                    val layout = binding.contentLayout
                    // The 25 dp margin is converted to pixels and applied on all four sides of
                    // both the content and bottom panels.
                    val left = AppUtils.dipToPxInt(requireContext(), margin)
                    layout.setPadding(left, left, left, left)

                    val layout1 = binding.bottomPanel
                    val padding = AppUtils.dipToPxInt(requireContext(), margin)
                    layout1.setPadding(
                        padding,
                        padding,
                        padding,
                        padding
                    )
                    binding.headerText.setPadding(
                        AppUtils.dipToPxInt(requireContext(), 25f),
                        AppUtils.dipToPxInt(requireContext(), 15f),
                        0, 0
                    )
                }
            }
        })

        if (LocaleManager.isResourcesRtl(resources)) {
            binding.clockText.textDirection = View.TEXT_DIRECTION_RTL
            binding.dateText.textDirection = View.TEXT_DIRECTION_RTL
            binding.statusText.textDirection = View.TEXT_DIRECTION_RTL
            binding.amountText.textDirection = View.TEXT_DIRECTION_RTL
            binding.balanceText.textDirection = View.TEXT_DIRECTION_RTL
            binding.rateText.textDirection = View.TEXT_DIRECTION_RTL
            binding.limitText.textDirection = View.TEXT_DIRECTION_RTL
            binding.usageText.textDirection = View.TEXT_DIRECTION_RTL
            binding.packetText.textDirection = View.TEXT_DIRECTION_RTL
        }
    }

    /**
     * String.format uses the default locale, so the decimal separator follows it. With digits 2
     * the pattern is "%.2f", and 1.5f becomes "1.50".
     */
    fun formatFloat(num: Float, digits: Int): String {
        return String.format("%." + digits + "f", num)
    }
    
    /**
     * Null and negative counts each get their own fixed label and text. Otherwise the count is
     * divided by 1000 once and then by 1024 per tier, and the first tier whose value is at most
     * 1024 is used. For 5,000,000, dividing by 1000 gives 5000, which is too big. Dividing that by
     * 1024 gives 4.88, so the result is "4.88" with the second tier's label.
     */
    fun formatTraffic(trafficCount: Long?): String {
        var result = ""
        if (null == trafficCount) {
            binding.labelText.text = StringDecoder2.decode(-67364411324239L)
            result = StringDecoder2.decode(-67377296226127L)
        } else if (0 > trafficCount) {
            binding.labelText.text = StringDecoder2.decode(-67385886160719L)
            result = StringDecoder2.decode(-67398771062607L)
        } else if (0f <= trafficCount / (1f * 1000) && 1024f >= trafficCount / (1f * 1000)) {
            binding.labelText.text = StringDecoder2.decode(-67407360997199L)
            result = formatFloat(trafficCount / (1f * 1000), 2)
        } else if (0f <= (trafficCount / (1f * 1000) / 1024f) && 1024f >= (trafficCount / (1f * 1000) / 1024f)) {
            binding.labelText.text = StringDecoder2.decode(-67420245899087L)
            result = formatFloat(trafficCount / (1f * 1000) / 1024f, 2)
        } else if (0f <= (trafficCount / (1f * 1000) / 1024f / 1024f) && 1024f >= (trafficCount / (1f * 1000) / 1024f / 1024f)) {
            binding.labelText.text = StringDecoder2.decode(-67433130800975L)
            result = formatFloat(trafficCount / (1f * 1000) / 1024f / 1024f, 2)
        } else {
            binding.labelText.text = StringDecoder2.decode(-67446015702863L)
            result = formatFloat(trafficCount / (1f * 1000) / 1024f / 1024f / 1024f, 2)
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the values after returning from the payment,
        // subscription or settings screens.
        initData()
    }

    override fun initData() {
        val ruleInfo = VpnRepository.settings
        val betInfo = VpnRepository.userProfile

        // An email equal to one decoded string shows the app name, and any other email is masked.
        // A missing settings object or email falls back to R.string.hn.
        val displayEmail = ruleInfo?.email?.let { email ->
            when (email) {
                StringDecoder2.decode(-67016518973263L) -> {
                    resources.getString(R.string.app_name)
                }

                else -> {
                    AppUtils.maskEmail(email)
                }
            }
        } ?: getString(R.string.hn)

        val spannableString = SpannableString(displayEmail)
        spannableString.setSpan(UnderlineSpan(), 0, displayEmail.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.hintText.text = spannableString
        binding.hintText.setOnClickListener {
            Companion.openSettings(this, it)
        }

        // A missing profile defaults subStatus to 100, so the icon stays unselected and the title
        // uses R.string.n4. Only values below 100 select the icon and choose R.string.n5.
        binding.firstIcon.isSelected = (betInfo?.subStatus ?: 100) < 100

        binding.footerText.text = betInfo?.desc ?: getString(R.string.ej)

        // If there is no expireTime, the current time in milliseconds is formatted instead.
        val timestamp = betInfo?.expireTime ?: System.currentTimeMillis().toString()
        binding.unitText.text = getString(R.string.hs, ProxyApi.formatValue(timestamp));

        val status = betInfo?.subStatus ?: 100
        binding.titleText.text = if (status < 100) resources.getText(R.string.n5) else resources.getText(R.string.n4)

        // The fetches run one after another inside lifecycleScope. Each counter's text is set
        // before start() is called on it, and the coroutine is cancelled when the lifecycle is
        // destroyed.
        lifecycleScope.launch {

            binding.secondaryNumber.text = VpnRepository.fetchCachedCount().toString()
            binding.secondaryNumber.start()

            binding.tertiaryNumber.text = VpnSettings.getTotalCount().toString()
            binding.tertiaryNumber.start()

            binding.primaryNumber.text = VpnRepository.fetchPendingCode().toString()
            binding.primaryNumber.start()

            // This value goes through formatTraffic, which also sets labelText to the unit that
            // matches its tier.
            val trafficCount = VpnRepository.fetchTimestamp()

            binding.quaternaryNumber.text = formatTraffic(trafficCount)
            binding.quaternaryNumber.start()
        }
    }

    companion object {
        /**
         * Opens SettingsActivity with the value 3 under a decoded extra key, using the fragment's
         * context.
         */
        fun openSettings(instance: SubscriptionFragment, it: View) {
            val customIntent = Intent(instance.requireContext(), SettingsActivity::class.java)
            customIntent.putExtra(StringDecoder2.decode(-67488965375823L), 3)
            instance.startActivity(customIntent)
        }
    }
}
