/*
 * Starts the VPN for a Feature after checking the native library directory and obtaining VPN
 * permission if needed. When permission is missing, run opens MainActivity and suspends on the
 * state channel for the prepare result, posting progress to the stopped, starting and connected
 * LiveData. Servers are synced and connect is called only once permission is held.
 */
package app.billing2

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsReporter
import app.text.StringDecoder2
import com.beldera.security.vpn.view.index.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import tile.VpnTileService

class StartVpnTask(
    private val context: Context,
    private val feature: Feature
) {

    /**
     * 创建权限申请任务
     */
    suspend fun CoroutineScope.run() {
        Logger.log(StringDecoder2.decode(-1199122653558607L))
        val libraryDir = context.applicationInfo.nativeLibraryDir
        // A native library path containing the decoded marker, ignoring case, aborts the start
        // with an error report and stopped set to true.
        if (libraryDir.contains(StringDecoder2.decode(-1199444776105807L), true)) {
            feature.reportError(
                StringDecoder2.decode(-1199487725778767L)
            )
            feature.stoppedLiveData.postValue(true)
        } else {
            feature.stoppedLiveData.postValue(false)

            val prepared = feature.isVpnPrepared(context)
            feature.startingLiveData.postValue(false)
            if (prepared) {
                Logger.log(StringDecoder2.decode(-1199985941985103L))
            } else {
                // preparation dialog was shown
                var intent =  Intent(context, MainActivity::class.java);
                intent.action = StringDecoder2.decode(-1199595099961167L);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, and NEW_TASK lets a
                // non-activity context start it.
                intent .flags =  Intent . FLAG_ACTIVITY_CLEAR_TOP or Intent . FLAG_ACTIVITY_SINGLE_TOP or Intent . FLAG_ACTIVITY_NEW_TASK ;
                when {
                    context is VpnTileService -> {
                        // From the quick settings tile, this also collapses the panel so the
                        // activity is visible.
                        context.startActivityAndCollapse(intent)
                    }
                    else -> {
                        context.startActivity(intent)
                    }
                }
                feature.connectedLiveData.postValue(true)
                Logger.log(StringDecoder2.decode(-1199766898653007L))
                val result = feature.getStateChannelOf().awaitVpnPrepare()
                Logger.log("VpnService.prepare(context) result=${result}")
                if (result) {
                    // vpnPreparePermission was accepted.
                    feature.connectedLiveData.postValue(false)
                } else {
                    // vpnPreparePermission was denied.
                    feature.startingLiveData.postValue(true)
                    feature.connectedLiveData.postValue(false)
                    // Returning here skips the server sync and connect.
                    return
                }
            }
            // The busy flag stays true through syncServers and connect.
            feature.serviceBusyFlag.set(true)
            AnalyticsReporter.syncServers()

            feature.connect()
            feature.serviceBusyFlag.getAndSet(false)
        }
    }
}
