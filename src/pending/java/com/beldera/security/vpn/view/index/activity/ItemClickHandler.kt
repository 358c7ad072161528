/*
 * Routes taps on menu rows of one layout type to other screens, web pages, app sharing or a VPN
 * connect flow, picking the action by comparing the row's label text with string resources. Rows
 * of other layout types are ignored, and so are labels that match none of the strings. Branches
 * that only assign intent fall through to one startActivity at the end; the others act on their
 * own and return early. The connect branch relies on MainActivity helpers for the connect
 * callback, the wait dialog and the feature object.
 */
package com.beldera.security.vpn.view.index.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.ads.AppUtils
import app.analytics.AnalyticsReporter
import app.billing2.NetworkMonitor
import app.config.EndpointConfig
import logging.Logger
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sub.activity.PaymentDetailsActivity
import ui.adapter.BindingAdapter
import ui.dialog.MessageDialogFragment
import ui.dialog.WaitDialogFragment
import xyz.security.vpn.android.metro.R

internal class ItemClickHandler(
  private val activity: MainActivity,
) : (BindingAdapter.ViewHolder, Int) -> Unit {
  override fun invoke(h: BindingAdapter.ViewHolder, p: Int) = onItemClick(h, p)

  fun onItemClick(
      h: BindingAdapter.ViewHolder,
      p: Int,
  ) {
    // Only rows inflated from R.layout.eu are handled; the position p is never used.
    if (h.itemViewType == R.layout.eu) {
      val registry = h.findView(R.id.t_) as TextView
      val text = registry.text
      val intent: Intent
      // Each branch compares the label with a string resolved at tap time, and the first match
      // wins.
      if (text == activity.getString(R.string.sn)) {
        // On Google Play builds this row starts a connection instead of opening account settings.
        if (VpnRepository.instance.isGooglePlayBuild()) {
          // When the probe reports no reachability, a message dialog is shown whose action calls
          // the connect callback's onCancel, and connecting is skipped.
          if (!NetworkMonitor.probe.isReachable()) {
            val closeDialog =
                MessageDialogFragment.newInstance(
                    1,
                    object : MessageDialogFragment.Listener {
                      override fun onAction(dialog: MessageDialogFragment) {
                        MainActivity.getConnectCallback(activity)?.onCancel()
                      }
                    },
                )
            closeDialog.show(activity.supportFragmentManager, StringDecoder2.decode(-119672818022223L))
            return
          }
          // A wait dialog already added under its tag is reused, so a repeated tap does not stack
          // a second one.
          val wd =
              (activity.supportFragmentManager.findFragmentByTag(WaitDialogFragment.tagName())
                  as? WaitDialogFragment) ?: WaitDialogFragment.newInstance()
          if (!wd.isShowing()) {
            wd.setDimAmount(0f)
            wd.show(activity.supportFragmentManager, WaitDialogFragment.tagName())
            // Running pending transactions now applies the show before the dialog is attached to
            // the activity and connect is called.
            activity.supportFragmentManager.executePendingTransactions()
          }
          MainActivity.attachWaitDialog(activity, wd)
          MainActivity.getFeature(activity).connect()
          return
        } else {
          intent = Intent(activity, AccountSettingActivity::class.java)
          intent.putExtra(
              StringDecoder2.decode(-119741537498959L),
              StringDecoder2.decode(-119784487171919L),
          )
        }
      } else if (text == activity.getString(R.string.sb)) {
        // The devices page opens only with a non-empty access token, which is appended directly to
        // the endpoint; without one the tap does nothing.
        val token = VpnRepository.instance.getAccessToken()
        if (token.isNotEmpty()) {
          val intent = Intent(activity, DevicesManageActivity::class.java)
          intent.putExtra(StringDecoder2.decode(-119853206648655L), EndpointConfig.getEndpoint06() + token)
          activity.startActivity(intent)
        }
        return
      } else if (text == activity.getString(R.string.s_)) {
        activity.startActivity(Intent(activity, PaymentDetailsActivity::class.java))
        return
      } else if (text == activity.getString(R.string.ss)) {
        activity.startActivity(Intent(activity, FAQActivity::class.java))
        return
      } else if (text == activity.getString(R.string.sm)) {
        val intent =
            Intent(
                StringDecoder2.decode(-119994940569423L),
                Uri.parse(EndpointConfig.getEndpoint13()),
            )
        activity.startActivity(intent)
        return
      } else if (text == activity.getString(R.string.si)) {
        val token = VpnRepository.instance.getAccessToken()
        // Without a token a fixed decoded URI is used; with a token, it is appended as the query's
        // token parameter.
        val uri =
            if (token.isEmpty()) {
              StringDecoder2.decode(-120110904686415L)
            } else {
              "https://service.example/usercenter?type=Refer%20a%20friend&token=$token"
            }
        Logger.logInfo("https://service.example/usercenter?type=Refer%20a%20friend")
        intent =
            Intent(
                StringDecoder2.decode(-120493156775759L),
                Uri.parse(uri),
            )
      } else if (text == activity.getString(R.string.sq)) {
        // Records an analytics event, then shares the app using the row's context.
        AnalyticsReporter.instance.logEventName(StringDecoder2.decode(-120609120892751L))
        AppUtils.shareApp(h.context, false)
        return
      } else if (text == activity.getString(R.string.sp)) {
        intent = Intent(activity, SettingsActivity::class.java)
      } else if (text == activity.getString(R.string.sd)) {
        intent =
            Intent(
                StringDecoder2.decode(-120849639061327L),
                Uri.parse(EndpointConfig.getEndpoint14()),
            )
      } else {
        return
      }
      // Reached only by branches that assigned intent; Kotlin's definite-assignment check forces
      // every other branch to return first.
      activity.startActivity(intent)
    }
  }
}
