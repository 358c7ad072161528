/*
 * Customises the VPN service's notification: its intents, icon and RemoteViews layouts, and how
 * each update fills them. onUpdateRemoteViews reads a state number and a Bundle of statistics,
 * then writes the button text, ping, region abbreviation with elapsed time, and ad-block count
 * into both views. Fields carry values between updates: the last abbreviation, the last state, and
 * whether the ad row still needs to be shown.
 */
package com.beldera.security.vpn.view.index

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import app.common.CommonUtils
import app.language.LanguageManager
import logging.Logger
import app.tunnel.ProxyVpnService
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.view.index.activity.MainActivity
import kotlinx.coroutines.launch
import app.config2.ProxyServerInfo
import java.util.Locale
import kotlin.random.Random
import xyz.security.vpn.android.metro.R

class ItsService : ProxyVpnService() {
    /**
     * When true, the next update makes ly_ad_times visible. It is cleared after one attempt and
     * set again by any update whose state is not 2.
     */
    private var showAdTimes = true
    private var lastAbbreviation: String? = ""
    /**
     * Starts at -1, so the first update with a non-negative state counts as a change and binds the
     * click intents.
     */
    private var lastState = -1
    private var harmonyOS = false

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LanguageManager.attach(it) })
    }

    override fun getConfigureIntent(): PendingIntent {
        val pendingIntentClick = Intent(applicationContext, MainActivity::class.java)
        pendingIntentClick.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // From Android 12 the intent is created with FLAG_IMMUTABLE, and on older versions with
        // FLAG_UPDATE_CURRENT. The request code is random in 0..999.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                applicationContext, Random.nextInt(1000), pendingIntentClick,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, Random.nextInt(1000), pendingIntentClick,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun getCustomBigRemoteViews(state: Int): RemoteViews {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            RemoteViews(packageName, R.layout.notification_layout_all_state)
        else
            RemoteViews(packageName, R.layout.notification_layout_out_tw_state)
    }

    override fun getCustomRemoteViews(state: Int): RemoteViews {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            RemoteViews(packageName, R.layout.notification_layout_all_state_small)
        else
            RemoteViews(packageName, R.layout.notification_layout_out_tw_state)
    }

    /**
     * Android 12 and 12L use ic_metro_logo. Newer and older versions use notifications_vpn_icon.
     */
    override fun getSmallIcon(): Int {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            return R.mipmap.notifications_vpn_icon
        }
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            R.mipmap.ic_metro_logo
        }else{
            R.mipmap.notifications_vpn_icon
        }
    }

    override fun onCreate() {
        super.onCreate()
        Logger.instance.e("service>>>>>>>>>>>>>onCreate")
        harmonyOS = CommonUtils.instance.isHarmonyOS()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.instance.e("service>>>>>>>>>>>>>onDestroy")
        // Passing 2 makes killProcess launch stopVpn(0) whenever the service is destroyed.
        killProcess(2)
    }

    override fun onUpdateRemoteViews(
        state: Int,
        smallRemoteViews: RemoteViews?,
        bigRemoteViews: RemoteViews?,
        bundle: Bundle
    ) {
        // A failure here is only logged, and the flag is cleared either way.
        if(showAdTimes){
            try{
                smallRemoteViews?.setViewVisibility(R.id.ly_ad_times, View.VISIBLE)
                bigRemoteViews?.setViewVisibility(R.id.ly_ad_times, View.VISIBLE)
            }catch (e: Exception){
                Logger.instance.e("service view error")
            }
            showAdTimes = false
        }
        // State 2 is the connected state; 1 and 2 offer "stop", 0 and 3 offer "connect"
        val vpnStateText = when (state) {
            1 -> getString(R.string.all_caps_stop)
            2 -> getString(R.string.all_caps_stop)
            3 -> getString(R.string.all_caps_connect)
            0 -> getString(R.string.all_caps_connect)
            else -> {
                ""
            }
        }
        // Only state 2 leaves showAdTimes false. Every other state re-arms it.
        when(state){
            0->{
                showAdTimes = true
            }
            2->{}
            3->{
                showAdTimes = true
            }
            else->{
                showAdTimes = true
            }
        }

        smallRemoteViews?.setTextViewText(R.id.tv_vpn_state, vpnStateText)
        bigRemoteViews?.setTextViewText(R.id.tv_vpn_state, vpnStateText)

        val adCount = bundle.getInt("com.qolma.shigatse.BUNDLE_KEY_AD_BLOCK")
        val best: ProxyServerInfo? = bundle.getParcelable("com.qolma.shigatse.BUNDLE_KEY_PROXY_QOS")
        // For example, "US" becomes "us" and is remembered. A later update with no server info or
        // an empty abbreviation reuses "us".
        var abbreviation: String? = best?.abbreviation
        if(best != null && abbreviation != null){
            abbreviation = abbreviation.lowercase(Locale.ENGLISH)
        }
        if(!TextUtils.isEmpty(abbreviation)){
            if(abbreviation != lastAbbreviation){
                lastAbbreviation = abbreviation
            }
        }else{
            abbreviation = lastAbbreviation
        }
        // The value is -1 when the key is absent. Anything below -10000 calls killProcess, which
        // acts only when the state is 2.
        val duration: Long = bundle.getLong("com.qolma.shigatse.BUNDLE_KEY_DURATION", -1)
        if(duration < -10000){
            killProcess(state)
        }
        val connectedText = abbreviation + " " + CommonUtils.instance.durationFormatClock(duration)
        // For example, a dnsPing of 1234.5 gives "999+ms" and -3 gives "0ms". A value of 87.9
        // truncates to "87ms", and missing server info gives "0ms".
        val ping = when {
            (best?.dnsPing ?: 0.0f) > 999 -> "999+ms"
            (best?.dnsPing ?: 0.0f) < 0 -> "0ms"
            else -> "${best?.dnsPing?.toInt() ?: 0}ms"
        }
        smallRemoteViews?.setTextViewText(R.id.tv_ping, ping)
        bigRemoteViews?.setTextViewText(R.id.tv_ping, ping)
        smallRemoteViews?.setTextViewText(R.id.tv_duration, connectedText)
        bigRemoteViews?.setTextViewText(R.id.tv_duration, connectedText)
        smallRemoteViews?.setTextViewText(R.id.tv_ad_times, adCount.toString())
        bigRemoteViews?.setTextViewText(R.id.tv_ad_times, adCount.toString())

        val fiveMinutes = bundle.getBoolean("com.qolma.shigatse.BUNDLE_KEY_FIVE_MINUTES", false)
        // Click intents are rebuilt only on a state change or when the bundle sets the
        // five-minutes flag. State 2 sets the close extra to true.
        if(fiveMinutes || lastState != state){
            lastState = state
            smallRemoteViews?.setOnClickPendingIntent(R.id.tv_vpn_state, createPendingIntent((state == 2)))
            bigRemoteViews?.setOnClickPendingIntent(R.id.tv_vpn_state, createPendingIntent((state == 2)))
        }
    }

    fun createPendingIntent(vpnConnected: Boolean): PendingIntent? {
        val intent = Intent(ItsApp.ctx(), MainActivity::class.java)
        intent.putExtra("source", 10010)
        intent.putExtra("close", vpnConnected)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // HarmonyOS gets a fixed request code and other systems get a random one. A random 0 is
        // turned into 1.
        val requestCode = if (harmonyOS) 12345 else Random.nextInt()
        return PendingIntent.getActivity(
            this, if(requestCode == 0) 1 else requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Only vpnState 2 has an effect: it launches a coroutine calling stopVpn(0), and any exception
     * thrown while launching is ignored.
     */
    fun killProcess(vpnState: Int) {
        Logger.instance.e("执行kill--vpnState:$vpnState")
        if(vpnState == 2){
            try {
                launch {
                    stopVpn(0)
                }
            }catch (e: Exception){
            }
        }
    }
}
