/*
 * Shows a subscription success screen built from the VIP info in VpnDataStore. The "switchSubType"
 * argument picks one of two layouts: a switched-plan layout with the next billing description and
 * date, or a standard layout with the expiry date and plan description. Each time the view is
 * built, it posts a user-info refresh to VpnDataStore. Tearing the view down resets
 * PaymentRepository's submitLock to false.
 */
package app.subscription.countdown

import android.text.TextUtils
import android.view.View
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.common.SignUtil
import app.databinding.SubscriptionSuccessBinding
import app.servers.PaymentRepository
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.sub.activity.SubSuccessActivity
import app.color.ColorUtils
import logging.Logger
import tracking.EventTracker
import xyz.security.vpn.android.metro.R

class SubSuccessFragment : BaseBindingFragment<SubscriptionSuccessBinding>(R.layout.fragment_subscription_success) {
    override fun initData() {

    }


    override fun initView() {
        binding.ivSubSuccess.isSelected = false
        // The value is 0 when the key is absent and null only when there is no arguments bundle;
        // both cases take the standard branch.
        val switchSubType = arguments?.getInt("switchSubType", 0)

        val vipInfo = VpnDataStore.instance.vipInfo
        val price = vipInfo?.priceAmount
        Logger.instance.e("订阅成功:"+ vipInfo?.skuId)
        vipInfo?.skuId?.let { EventTracker.onSubResultEventView("NSubSuccPage_View", it) }

        binding.tvPrice.text = price
        binding.tvOrderTime.text = CommonUtils.instance.getNow(true)

        // Both branches below overwrite this label, so this value is never what ends up shown.
        binding.tvChangeTime.text = CommonUtils.instance.getNow(false)
        // 268 and 269 mark a switched subscription
        if (switchSubType != null && (switchSubType == 268 || switchSubType == 269)) {
            binding.ivSubSuccess.setImageResource(R.drawable.sub_success_switch_img)
            binding.tvOrderTitle.text = resources.getString(R.string.sub_tv_successful_switched_subscription)
            // If vipInfo.nextBillingDesc is null or "", the description stored directly on
            // VpnDataStore is shown instead.
            binding.tvTitle.text = if(TextUtils.isEmpty( vipInfo?.nextBillingDesc)) VpnDataStore.instance.nextBillingDesc else vipInfo?.nextBillingDesc
            // The store-level description is cleared once it has been read, so a later read of it
            // returns null.
            if(!TextUtils.isEmpty(VpnDataStore.instance.nextBillingDesc)){
                VpnDataStore.instance.nextBillingDesc = null
            }
            binding.tvTitle.let {
                it.setTextColor(ColorUtils.getColor(it.context, R.color.tv_pay_success_change_title))
            }
            binding.tvPrice.let {
                it.setTextColor(ColorUtils.getColor(it.context, R.color.tv_pay_success_change_title))
            }
            // This one formatted date feeds both the change-time label and the notice text.
            val nextBillingDate = SignUtil.instance.unix2Date(vipInfo?.nextBillingTime, false)
            binding.tvChangeTime.text = nextBillingDate

            binding.tvNotice.text = requireContext().resources.getString(R.string.sub_success_notice_three, nextBillingDate)
        } else {
            binding.ivSubSuccess.setImageResource(R.drawable.sub_success_bg_img)
            val titleColor = ColorUtils.getColor(binding.tvTitle.context, R.color.bg_btn)
            val tipsColor = ColorUtils.getColor(binding.tvSubTips.context, R.color.text_color_title)
            val changeTimeColor = ColorUtils.getColor(binding.tvChangeTime.context, R.color.tv_pay_success_change_time)

            binding.tvTitle.setTextColor(titleColor)
            binding.tvPrice.setTextColor(titleColor)
            binding.tvSubTips.setTextColor(tipsColor)
            // The label is colored but then hidden, so it does not appear in this layout.
            binding.tvSubTips.visibility = View.GONE
            binding.tvSubDateTips.setTextColor(tipsColor)
            binding.tvSubDateTips.text = requireContext().resources.getText(R.string.sub_tv_ex)
            binding.tvChangeTime.setTextColor(changeTimeColor)
            binding.layoutChange.setBackgroundResource(R.drawable.sub_success_exp_bg)
            binding.tvChangeTime.text = SignUtil.instance.unix2Date(vipInfo?.expireTime, false)
            binding.tvTitle.text = vipInfo?.desc

            binding.tvNotice.text = requireContext().resources.getString(R.string.sub_success_notice_one, SignUtil.instance.unix2Date(vipInfo?.nextBillingTime, false))
        }

        refreshUserInfo()
        // If the hosting activity is not a SubSuccessActivity, tapping back does nothing.
        binding.ivNavBack.setOnceClick {
            (activity as? SubSuccessActivity)?.onBackClick()
        }
    }

    override fun onDestroyView() {
        // The lock is reset before the superclass teardown, every time this view is destroyed.
        PaymentRepository.getInstance().submitLock.set(false)
        super.onDestroyView()
    }


    fun refreshUserInfo() {
        // This only signals the refresh; observers of updateUserInfo do the actual update.
        VpnDataStore.instance.updateUserInfo.postValue(true)
    }
}
