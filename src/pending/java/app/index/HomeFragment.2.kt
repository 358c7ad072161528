package app.index

import android.animation.ValueAnimator
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.databinding.FragmentMainBinding
import logging.Logger
import app.servers.VpnController
import app.utils.ColorUtils
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.sub.activity.LimitTimeSubActivity
import dialog.ErrorDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class HomeFragment : BaseBindingFragment<FragmentMainBinding>() {

    var animator: ValueAnimator? = null

    var popWindow: PopupWindow? = null
    var rootLayout: RelativeLayout? = null
    var bannerCountDownText: TextView? = null
    var hoursText: TextView? = null
    var minutesText: TextView? = null

    var canShowDialog: Boolean = false

    var isFirstLoad: Boolean = false

    companion object {
        /**
         * Checks run in a fixed order: an in-progress tunnel setup ignores the tap, a live
         * connection is torn down, and a pending attempt (canShowDialog) is cancelled before any
         * new connect is considered.
         */
        fun onConnectClick2(fragment: HomeFragment, view: View) {
            if (VpnController.instance.isTunConnecting()) {
                return
            }
            if (VpnController.instance.isVpnConnected()) {
                VpnController.instance.addVpnLog("current vpn connected -- op disconnect")
                VpnController.instance.getVPNManager().disconnect(true)
                return
            }
            if (fragment.canShowDialog) {
                VpnController.instance.disConnectVPN(true)
                return
            }
            // A missing vipInfo is treated as 900. Below 100 starts a connection, exactly 900
            // opens the subscription page, and any other value shows error dialog type 22.
            val playStoreConfig: Int = VpnDataStore.vipInfo?.subStatus ?: 900
            if (playStoreConfig < 100) {
                if (fragment.popWindow != null && (fragment.popWindow?.isShowing ?: false)) {
                    val activity = fragment.activity
                    // The popup is dismissed only when there is no activity or the activity is not
                    // finishing.
                    if (null == activity || !activity.isFinishing) {
                        fragment.popWindow?.dismiss()
                        fragment.popWindow = null
                    }
                }
                // Marks an attempt as pending, so a second tap cancels it; resetConnectingFlag
                // clears it again.
                fragment.canShowDialog = true
                val serverBean = VpnDataStore.currentRealUserSelectedServer
                Logger.e("选择的服务器列表:$serverBean")
                if (serverBean == null || serverBean.isAutoSelect()) {
                    val selectServerType = VpnDataStore.currentServerType
                    if (selectServerType != 0) {
                        // The type is reset to 0 at once, before the background work. On a test
                        // server it is then replaced with the fastest test type; otherwise the
                        // list is refreshed and re-sorted if that fails.
                        VpnDataStore.currentServerType = 0
                        CoroutineScope(Dispatchers.IO).launch {
                            if (SecurityApp.instance.isTestServer()) {
                                VpnDataStore.currentServerType = SecurityApp.instance.getFastTestServerType()
                            } else {
                                VpnDataStore.updateServerListByToken { errorResponse ->
                                    errorResponse.printError()
                                    VpnDataStore.updateSort(true, null)
                                }
                            }
                        }
                    }
                }
                fragment.setServerTypeIcon()
                // Step 1 is set before startToVpn is posted, so observers of startToVpn already
                // see the new step.
                fragment.mainViewModel.connectStep = 1
                fragment.mainViewModel.startToVpn.postValue(true)
            } else if (playStoreConfig == 900) {
                fragment.openSubscription(1)
            } else {
                val dialog =
                    ErrorDialog.instance(UserInfoErrorDialogListener(fragment), 22)
                dialog.show(fragment.childFragmentManager, "subScriptionExpired")
            }
        }

        fun onConnectTouch(fragment: HomeFragment, view: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Press scaling is applied only while idle and with no pending attempt, so it
                    // does not disturb the connecting animation.
                    if (!VpnController.instance.isVpnConnected() && !VpnController.instance.isVpnConnecting() && !fragment.canShowDialog) {
                        fragment.scaleViews(true, 0.9f, fragment.binding.progressBar)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!VpnController.instance.isVpnConnected() && !VpnController.instance.isVpnConnecting() && !fragment.canShowDialog) {
                        fragment.scaleViews(false, 1f, fragment.binding.progressBar)
                    }
                }
            }
            // Passing the event on keeps the view's own click handling. With no view the event is
            // reported as consumed.
            return view?.onTouchEvent(event) ?: true
        }

        /**
         * Progress maps to status text by band. Values between bands, such as 20.5, and values
         * below 0 or above 100 leave the display unchanged. With UDP enabled, values above 75 up
         * to 99 show the UDP message.
         */
        fun onProgressChanged(fragment: HomeFragment, it: Float) {
            if (it == 0f) {
                fragment.startLoadingAnimation(false)
            } else if (it in 1f..20f) {
                fragment.startLoadingAnimation(true, R.string.content_status_connecting)
            } else if (it in 21f..40f) {
                fragment.startLoadingAnimation(true, R.string.content_status_connecting_get_server)
            } else if (it in 41f..60f) {
                fragment.startLoadingAnimation(true, R.string.content_status_connecting_test_server)
            } else if (it in 61f..99f) {
                val setUdp = VpnDataStore.udpSettingFlag
                if (setUdp && it > 75f) {
                    fragment.startLoadingAnimation(true, R.string.content_status_connecting_udp)
                } else {
                    fragment.startLoadingAnimation(true, R.string.content_status_connecting_connect_server)
                }
            } else if (it == 100f) {
                fragment.startLoadingAnimation(false, 0, false)
            }
        }

        fun onLimitTimeSubClick(fragment: HomeFragment, view: View) {
            val intent = Intent(fragment.context ?: view.context, LimitTimeSubActivity::class.java)
            fragment.startActivity(intent)
        }

        fun onRestartVpnClosed(it: Boolean) {
            if (it) {
                // Posting false consumes the event, so the true value is not handled twice.
                VpnDataStore.restartVpnCloseShowLiveData.postValue(false)
                VpnDataStore.dismissSavingDialog()
            }
        }

        fun onDurationChanged(fragment: HomeFragment, it: Int) {
            // Negative durations are ignored. Seconds are converted to milliseconds, so 90 becomes
            // 90000.
            if (it >= 0) {
                fragment.bannerCountDownText = fragment.binding.countdownTimer.bannerCountDownText
                fragment.hoursText = fragment.binding.countdownTimer.hoursText
                fragment.minutesText = fragment.binding.countdownTimer.minutesText
                CommonUtils.durationFormat((it * 1000L), fragment.bannerCountDownText!!, fragment.hoursText!!, fragment.minutesText!!)
            }
        }

        fun resetRecoverState(fragment: HomeFragment, it: Boolean) {
            if (it) {
                // All three flags are cleared before the recovery runs, so later reports start
                // again from false.
                fragment.mainViewModel.recoverUIConnectedMediator.value = false
                fragment.mainViewModel.layoutDrawCompleteLiveDate.value = false
                fragment.mainViewModel.recoverLastConnectedLiveData.value = false
                fragment.recoverConnectedState(true)
            }
        }

        fun onRecoverLastConnected(fragment: HomeFragment, it: Boolean) {
            if (it) {
                // The mediator is raised only while recoverLastConnectedLiveData currently holds
                // true.
                if (true == fragment.mainViewModel.recoverLastConnectedLiveData.value) {
                    fragment.mainViewModel.recoverUIConnectedMediator.value = true
                }
            }
        }

        fun onLayoutDrawComplete(fragment: HomeFragment, it: Boolean) {
            if (it) {
                if (true == fragment.mainViewModel.layoutDrawCompleteLiveDate.value) {
                    fragment.mainViewModel.recoverUIConnectedMediator.value = true
                }
            }
        }

        fun resetConnectingFlag(fragment: HomeFragment) {
            fragment.canShowDialog = false
        }

        fun applyConnectingScale(fragment: HomeFragment, offset: Float) {
            Logger.e("scaleY:" + fragment.binding.progressBar.scaleY.toString() + "--" + fragment.binding.progressBar.scaleX.toString())
            // Exact comparisons avoid rewriting scale and translation values that are already in
            // place.
            if (fragment.binding.progressBar.scaleX != 0.5f) {
                fragment.binding.progressBar.scaleX = 0.5f
                fragment.binding.progressBar.scaleY = 0.5f
                Logger.e("scaleY:" + fragment.binding.progressBar.scaleY.toString() + "--" + fragment.binding.progressBar.scaleX.toString())
            }
            Logger.e("translationY:" + fragment.binding.progressBar.translationY.toString())
            if (fragment.binding.progressBar.translationY != -offset) {
                fragment.binding.progressBar.translationY = -offset
                Logger.e("translationY:" + fragment.binding.progressBar.translationY.toString())
            }

            val conectedBg = ColorUtils.getDrawable(
                fragment.context ?: fragment.binding.layoutGiftCard.context,
                R.drawable.index_page_connected_bg
            )
            // This compares drawable references, not their content.
            if (fragment.binding.layoutGiftCard.background != conectedBg) {
                val stack = fragment.binding.layoutGiftCard.background
                Logger.e("conectedBg:$conectedBg-$stack")
                fragment.binding.layoutGiftCard.background = conectedBg
            }
        }

        fun updatePriceText(fragment: HomeFragment, needSwitchThread: Boolean) {
            val text = fragment.getString(R.string.home_count_down_timer_per_month_price)
            val format = String.format(text, VpnDataStore.quarterPerMonthPrice)
            if (needSwitchThread) {
                // When called off the main thread, the text update is posted to the view's thread.
                fragment.binding.countdownTimer.priceText.post {
                    fragment.binding.countdownTimer.priceText.text = format
                }
            } else {
                fragment.binding.countdownTimer.priceText.text = format
            }
        }

        fun onAnimationUpdate(needSetTextView: Boolean, fragment: HomeFragment, resId: Int, tips: Array<String>, valueAnimator: ValueAnimator) {
            val ratio = valueAnimator.animatedValue as Int
            if (needSetTextView) {
                fragment.binding.textViewTips.text = if (resId == 0) {
                    fragment.binding.textViewTips.resources.getString(R.string.tap_to_connect)
                } else {
                    // The animated value cycles through tips, so 5 with 3 tips picks index 2. A
                    // nonzero resId needs a non-empty tips array, because an Int remainder by 0
                    // throws.
                    fragment.binding.textViewTips.resources.getString(resId, tips[ratio % tips.size])
                }
            }
        }

        fun onVipExpiredClick(fragment: HomeFragment, view: View) {
            // Taps are ignored while the fragment is not available.
            if (!fragment.isAvailable()) {
                return
            }
            fragment.onSubClick(2)
        }

        fun onPasswordSettingClick(fragment: HomeFragment, view: View) {
            val intent = Intent(fragment.activity, AccountSettingActivity::class.java)
            intent.putExtra("page_from", "password_setting")
            fragment.startActivity(intent)
        }

        fun onAccountSettingClick(fragment: HomeFragment, view: View) {
            val intent = Intent(fragment.activity, AccountSettingActivity::class.java)
            intent.putExtra("page_from", "account_setting")
            fragment.startActivity(intent)
        }

        @JvmStatic
        fun showVipExpiredTip2(fragment: HomeFragment) {
            val layoutVipExpiredTip = fragment.binding.layoutVipExpired.layoutVipExpiredTip
            // Returns early when the tip is already visible.
            if (layoutVipExpiredTip.visibility == View.VISIBLE) return
            layoutVipExpiredTip.visibility = View.VISIBLE
        }
    }
}
