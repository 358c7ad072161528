package app.index

import app.activity.BaseBindingFragment
import android.view.View
import com.beldera.security.vpn.data.VpnDataStore
import app.common.CommonUtils
import app.databinding.FragmentMainBinding
import logging.Logger
import app.servers.VpnController
import xyz.security.vpn.android.metro.R

class HomeFragment : BaseBindingFragment<FragmentMainBinding>() {
    companion object {
    }

    /**
     * Rebuilds the home tips from VpnDataStore. expiredDate is treated as days left: above 3 (or
     * status 10, 30 or 45) shows account tips; (1, 3] shows a blue tip with a day count; (0, 1]
     * shows an orange tip; 0 or below shows a red expired tip. While the VPN is connected, the
     * blue and orange cases use the delayed banner instead of the inline tip.
     */
    fun refreshVipTips() {
        // Every tip starts hidden, so each branch below only turns on the one it needs.
        binding.vipDiscountTip.layoutVipDiscountTip.visibility = View.GONE
        val vipTip = binding.tipSetAccount
        vipTip.layoutTipsToPersonal.visibility = View.GONE
        val vipTip2 = binding.vipExpiredTip
        vipTip2.layoutVipExpiredTip.visibility = View.GONE
        binding.vipExpiredTip.layoutVipExpiredTip.visibility = View.GONE
        binding.vipExpiredBannerTip.layoutVipExpiredTip.visibility = View.GONE
        val dataStore = VpnDataStore
        val vipInfo = dataStore.vipInfo
        val canShowSubBanner = dataStore.isCanShowSubLimitBanner
        // The countdown banner is cleared only while it is showing, and only once a token exists,
        // the VIP can be used, or the sub-limit banner is no longer allowed.
        if (binding.countdownTimer.clLimitBanner.visibility == View.VISIBLE) {
            if (dataStore.myToken.isNotEmpty() || dataStore.vipCanUsed() || !canShowSubBanner) {
                clearBannerCountDownTime(false)
            }
        }

        run tips@{
            // Elvis binds tighter than ==, so a null vipInfo or null subStatus counts as 900 here.
            if (!dataStore.vipCanUsed() && vipInfo?.subStatus ?: 900 == 900) {
                // The discount tip shows only while disconnected and while the sub-limit banner is
                // not allowed. Either way this path leaves the block, so the expiry logic is
                // skipped.
                if (!VpnController.getInstance().isVpnConnected && !canShowSubBanner) {
                    binding.vipDiscountTip.layoutVipDiscountTip.visibility = View.VISIBLE
                    if (dataStore.isGpVersion) {
                        refreshBannerTitleFromGp()
                    }
                    if (vipTip2.layoutVipExpiredTip.visibility == View.VISIBLE) {
                        vipTip2.layoutVipExpiredTip.visibility = View.GONE
                    }
                    setOnceClick(binding.vipDiscountTip.layoutVipDiscountTip) { onVipExpiredClick(this, it) }
                }
                // The labelled return leaves only the run block, so the button listeners at the
                // end are still set.
                return@tips
            }
            if (vipInfo == null) {
                return@tips
            }
            // The day difference comes from CommonUtils.StrDiffDay, between the stored request
            // date and vipInfo.expireTime.
            val expireTime = dataStore.getRequestInfoDate()
            val expiredDate =
                CommonUtils.StrDiffDay(expireTime.toString(), vipInfo.expireTime)
            Logger
                .e("获取过期时间:expiredDate:$expiredDate---expiredTime:" + vipInfo.expireTime)
            // A null useType counts as 0. Only 1 selects the free-trial wording.
            val useType = vipInfo.useType ?: 0
            val isFreedType = useType == 1
            val vipPackage =
                getString(
                    if (isFreedType)
                        R.string.home_sub_expires_free
                    else R.string.home_sub_expires_vip
                )

            // Subscription statuses 10, 30 and 45 never show the expiry tips
            if (expiredDate > 3 || (vipInfo.subStatus ?: 0) in intArrayOf(10, 30, 45)) {
                //unShow dialog
                if (vipTip2.layoutVipExpiredTip.visibility == View.VISIBLE) {
                    vipTip2.layoutVipExpiredTip.visibility = View.GONE
                }
                if (binding.vipExpiredBannerTip.layoutVipExpiredTip.visibility == View.VISIBLE) {
                    binding.vipExpiredBannerTip.layoutVipExpiredTip.visibility = View.GONE
                }
                binding.tipSetAccount.layoutTipsToPersonal.visibility = View.GONE
                val userCenterInfo = dataStore.userInfo
                if (userCenterInfo != null && userCenterInfo.passwordStatus == 0 && !VpnController.getInstance().isVpnConnected) {
                    binding.tipSetAccount.layoutTipsToPersonal.visibility = View.VISIBLE
                    binding.tipSetAccount.icon.setImageResource(R.drawable.index_dialog_account_icon_password)
                    binding.tipSetAccount.title.text =
                        requireContext().resources.getText(R.string.home_personal_dialog_set_password_title)
                    binding.tipSetAccount.desc.text =
                        requireContext().resources.getText(R.string.home_personal_dialog_for_account_security)
                    setOnceClick(binding.tipSetAccount.layoutTipsToPersonal) { onPasswordSettingClick(this, it) }
                }
                // This runs after the password check and fills the same layout and click target.
                // When both statuses are 0, the email tip is the one left showing.
                if (userCenterInfo != null && userCenterInfo.emailStatus == 0 && !VpnController.getInstance().isVpnConnected) {
                    binding.tipSetAccount.layoutTipsToPersonal.visibility = View.VISIBLE
                    binding.tipSetAccount.icon.setImageResource(R.drawable.index_dialog_account_icon_email)
                    binding.tipSetAccount.title.text =
                        requireContext().resources.getText(R.string.home_personal_dialog_bind_email_title)
                    binding.tipSetAccount.desc.text =
                        requireContext().resources.getText(R.string.home_personal_dialog_for_account_security)
                    setOnceClick(binding.tipSetAccount.layoutTipsToPersonal) { onAccountSettingClick(this, it) }
                }
                // Unlike the labelled returns, this leaves refreshVipTips entirely, so the
                // listeners at the end are not set on this path.
                return
            }

            // While connected, only the banner form of the tip is used. The inline tip, the
            // discount tip and the account tip are hidden below.
            if (VpnController.getInstance().isVpnConnected) {
                if (expiredDate > 1 && expiredDate <= 3) {
                    //show banner dialog
                    binding.vipExpiredBannerTip.layoutVipExpiredTip.postDelayed(
                        { showVipExpiredTip2(this) },
                        1000
                    )
                    binding.vipExpiredBannerTip.layoutVipExpiredTip.setBackgroundColor(
                        resources.getColor(
                            R.color.home_tips_bg_blue
                        )
                    )
                    binding.vipExpiredBannerTip.tv.setTextColor(
                        resources.getColor(
                            R.color.text_color_title
                        )
                    )
                    binding.vipExpiredBannerTip.btn.setBackground(
                        resources.getDrawable(
                            R.drawable.index_dialog_expired_btn_blue
                        )
                    )
                    // A whole part of 1 shows "2", and a whole part of 2 or 3 shows "3". For
                    // example, 1.5 gives 2 and 2.0 gives 3.
                    val targetDays = if (expiredDate.toInt() < 2) {
                        2
                    } else {
                        3
                    }
                    val targetStr = targetDays.toString()
                    val tips = getString(R.string.home_sub_expires_tips, vipPackage, targetStr)
                    // The highlight span starts at the first place the day count appears in the
                    // formatted tip.
                    val start = tips.indexOf(targetStr)
                    CommonUtils.formatText(
                        requireContext(),
                        binding.vipExpiredBannerTip.tv,
                        tips,
                        R.color.bg_btn_color,
                        R.dimen.text_size_18sp,
                        start,
                        start + targetStr.length
                    )

                } else if (expiredDate > 0 && expiredDate <= 1) {
                    //show banner dialog
                    binding.vipExpiredBannerTip.layoutVipExpiredTip.postDelayed({ showVipExpiredTip(this) }, 1000)
                    binding.vipExpiredBannerTip.layoutVipExpiredTip.setBackgroundColor(
                        resources.getColor(
                            R.color.home_tips_bg_orange
                        )
                    )
                    binding.vipExpiredBannerTip.tv.setTextColor(
                        resources.getColor(
                            R.color.home_tips_text_orange_des
                        )
                    )
                    binding.vipExpiredBannerTip.btn.setBackground(
                        resources.getDrawable(
                            R.drawable.index_dialog_expired_btn_orange
                        )
                    )
                    val tips = getString(R.string.home_sub_expires_tips_in_one_day, vipPackage)
                    // The highlight depends on the one-day tip text containing "24".
                    val target = "24"
                    val start = tips.indexOf(target)
                    CommonUtils.formatText(
                        requireContext(),
                        binding.vipExpiredBannerTip.tv,
                        tips,
                        R.color.home_tips_text_orange,
                        R.dimen.text_size_18sp,
                        start,
                        start + target.length
                    )
                } else {
                    if (binding.vipExpiredBannerTip.layoutVipExpiredTip.visibility == View.VISIBLE) {
                        binding.vipExpiredBannerTip.layoutVipExpiredTip.visibility = View.GONE
                    }
                }
                if (vipTip2.layoutVipExpiredTip.visibility == View.VISIBLE) {
                    vipTip2.layoutVipExpiredTip.visibility = View.GONE
                }
                binding.vipDiscountTip.layoutVipDiscountTip.visibility = View.GONE
                binding.tipSetAccount.layoutTipsToPersonal.visibility = View.GONE
                return@tips
            }
            // From here on the VPN is disconnected, so the inline tip is used and the account tip
            // is hidden.
            if (expiredDate > 1 && expiredDate <= 3) {
                binding.tipSetAccount.layoutTipsToPersonal.visibility = View.GONE
                if (vipTip2.layoutVipExpiredTip.visibility != View.VISIBLE) {
                    vipTip2.layoutVipExpiredTip.visibility = View.VISIBLE
                }
                binding.vipExpiredTip.tv.setTextColor(resources.getColor(R.color.text_color_title))
                vipTip2.layoutVipExpiredTip.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_bg_blue))
                binding.vipExpiredTip.btn.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_btn_blue))
                val targetDays = if (expiredDate.toInt() < 2) {
                    2
                } else {
                    3
                }
                val targetStr = targetDays.toString()
                val tips = getString(R.string.home_sub_expires_tips, vipPackage, targetStr)
                val start = tips.indexOf(targetStr)
                CommonUtils.formatText(
                    requireContext(),
                    binding.vipExpiredTip.tv,
                    tips,
                    R.color.bg_btn_color,
                    R.dimen.text_size_18sp,
                    start,
                    start + targetStr.length
                )
            } else if (expiredDate > 0 && expiredDate <= 1) {
                binding.tipSetAccount.layoutTipsToPersonal.visibility = View.GONE
                if (vipTip2.layoutVipExpiredTip.visibility != View.VISIBLE) {
                    vipTip2.layoutVipExpiredTip.visibility = View.VISIBLE
                }
                binding.vipExpiredTip.tv.setTextColor(
                    resources.getColor(
                        R.color.home_tips_text_orange_des
                    )
                )
                vipTip2.layoutVipExpiredTip.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_bg_orange))
                binding.vipExpiredTip.btn.setBackground(
                    resources.getDrawable(
                        R.drawable.index_dialog_expired_btn_orange
                    )
                )
                val tips = getString(R.string.home_sub_expires_tips_in_one_day, vipPackage)
                val target = "24"
                val start = tips.indexOf(target)
                CommonUtils.formatText(
                    requireContext(),
                    binding.vipExpiredTip.tv,
                    tips,
                    R.color.home_tips_text_orange,
                    R.dimen.text_size_18sp,
                    start,
                    start + target.length
                )
            } else if (expiredDate <= 0) {
                binding.tipSetAccount.layoutTipsToPersonal.visibility = View.GONE
                if (vipTip2.layoutVipExpiredTip.visibility != View.VISIBLE) {
                    vipTip2.layoutVipExpiredTip.visibility = View.VISIBLE
                }
                binding.vipExpiredTip.tv.setTextColor(resources.getColor(R.color.white))
                vipTip2.layoutVipExpiredTip.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_bg_red))
                binding.vipExpiredTip.btn.setBackground(resources.getDrawable(R.drawable.index_dialog_expired_btn_red))
                binding.vipExpiredTip.tv.text = if (isFreedType) getString(R.string.home_sub_free_trail_tips_expired) else getString(R.string.home_sub_subscription_tips_expired)
            } else {
                if (vipTip2.layoutVipExpiredTip.visibility == View.VISIBLE) {
                    vipTip2.layoutVipExpiredTip.visibility = View.GONE
                }
            }
            // On the disconnected paths the banner is hidden, so only the inline tip can remain.
            if (binding.vipExpiredBannerTip.layoutVipExpiredTip.visibility == View.VISIBLE) {
                binding.vipExpiredBannerTip.layoutVipExpiredTip.visibility = View.GONE
            }
        }
        // These listeners are set on every path except the early return for far-off expiry and
        // statuses 10, 30 and 45.
        setOnceClick(binding.vipExpiredTip.btn) { onConnectClick(this, it) }
        setOnceClick(binding.vipExpiredBannerTip.btn) { onStartClick(this, it) }
    }

}
