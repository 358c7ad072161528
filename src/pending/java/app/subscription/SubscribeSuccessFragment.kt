/*
 * Fills the subscription-success ticket from VpnRepository's user profile and picks one of two
 * layouts from the integer channel argument. Channels 268 and 269 show the next billing time, the
 * billing description or the session id, and one colour scheme. Every other value shows the expiry
 * time, the profile description and the next billing date in another style. Either way the screen
 * then posts true to connectedState and lets the avatar close a SubSuccessActivity host. Leaving
 * the view clears PaymentRepository's running flag.
 */
package app.subscription

import android.text.TextUtils
import android.view.View
import app.analytics.AnalyticsReporter
import app.ads.AppUtils
import app.ads.ProxyApi
import app.billing2.PaymentRepository
import app.databinding.TicketLayoutBinding
import logging.Logger
import app.text.StringDecoder2
import ui.base.BaseFragment
import app.util.ColorCompat
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.sub.activity.SubSuccessActivity
import xyz.security.vpn.android.metro.R

class SubscribeSuccessFragment() :
    BaseFragment<TicketLayoutBinding>(R.layout.d9) {

    override fun initViews() {
        binding.logoImage.isSelected = false
        // This is null when there are no arguments and 0 when the key is absent, so both cases
        // fall to the else branch.
        val channel = arguments?.getInt(StringDecoder2.decode(-174927572285263), 0)
        val vpn = VpnRepository.getInstance()
        val profile = vpn.userProfile
        // This is null when there is no profile, and a null text leaves statusText empty.
        val priceAmount = profile?.priceAmount
        Logger.instance.d("订阅成功:${profile?.skuId}")
        profile?.skuId?.let {
            AnalyticsReporter.instance.logSkuEvent(StringDecoder2.decode(-174987701827407),
                it
            )
        }
        binding.statusText.text = priceAmount
        binding.timeText.text = AppUtils.getCurrentTime(true)
        binding.titleText.text = AppUtils.getCurrentTime(false)


        val string: String
        if (channel == 268 || channel == 269) {
            binding.logoImage.setImageResource(R.drawable.pf)
            binding.priceText.text = requireActivity().getString(R.string.uz)
            val desc = profile?.nextBillingDesc
            // Falls back to sessionId when nextBillingDesc is either null or empty, because
            // TextUtils.isEmpty treats both alike.
            binding.noteText.text = if (TextUtils.isEmpty(desc)) vpn.sessionId else desc
            if (!TextUtils.isEmpty(vpn.sessionId)) {
                vpn.nation = null
            }
            binding.noteText.setTextColor(ColorCompat.getColor(binding.noteText.context, R.color.t9))
            binding.statusText.setTextColor(
                ColorCompat.getColor(
                    binding.statusText.context,
                    R.color.t9
                )
            )

            // The formatted next billing time is shown in titleText and also inserted into string
            // ty, which becomes the dateText.
            val time = ProxyApi.formatTime(profile?.nextBillingTime, false)
            binding.titleText.text = time
            string = resources.getString(R.string.ty, time)
        } else {
            binding.logoImage.setImageResource(R.drawable.pc)
            val primaryColor = ColorCompat.getColor(binding.noteText.context, R.color.ab)
            val color = ColorCompat.getColor(binding.labelText.context, R.color.t3)
            val titleColor = ColorCompat.getColor(binding.titleText.context, R.color.t8)
            binding.noteText.setTextColor(primaryColor)
            binding.statusText.setTextColor(primaryColor)

            binding.labelText.setTextColor(color)
            // labelText is coloured but then set to GONE, so it takes no space in this layout.
            binding.labelText.visibility = View.GONE
            binding.amountText.setTextColor(color)
            binding.amountText.text = requireContext().resources.getText(R.string.ua)
            binding.titleText.setTextColor(titleColor)
            binding.headerLayout.setBackgroundResource(R.drawable.pe)
            // In this branch titleText shows expireTime, while nextBillingTime only reaches the
            // user through string tx in dateText.
            val time = ProxyApi.formatTime(profile?.expireTime, false)
            binding.titleText.text = time
            binding.noteText.text = profile?.desc
            val time2 = ProxyApi.formatTime(profile?.nextBillingTime, false)
            string =
                requireContext().resources.getString(R.string.tx, time2)
        }
        binding.dateText.text = string
        // postValue delivers on the main thread later, so observers of connectedState see true
        // after initViews returns.
        markSubscribed()
        // The debounced click acts only when the host is SubSuccessActivity; in any other activity
        // it does nothing.
        binding.avatarImage.setDebouncedClickListener {
            val activity = activity
            if (activity is SubSuccessActivity) {
                activity.finishAndNavigate()
            }
            return@setDebouncedClickListener
        }
    }


    fun markSubscribed() {
        VpnRepository.getInstance().connectedState.postValue(true)
    }

    override fun onDestroyView() {
        // Clears the same running flag that timeoutCheck resets, so the flag is false after this
        // screen goes away.
        PaymentRepository.getInstance().running.set(false)
        super.onDestroyView()
    }

    override fun initData() {
    }
}
