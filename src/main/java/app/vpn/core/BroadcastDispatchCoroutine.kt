/*
 * Sends one service state, with proxy, traffic and QoS data taken from a Bundle, to the service's
 * remote callbacks. run opens a broadcast on the callback list and turns each Bundle value into
 * JSON with the service's Gson. It then calls one callback method chosen by state. Callbacks whose
 * process has died are queued in pendingCallbacks. The list then goes through safeRemoteCallbacks
 * before finishBroadcast closes the broadcast.
 */
package app.vpn.core

import android.os.Bundle
import android.os.DeadObjectException
import app.tunnel.ProxyVpnService
import connection.Traffic
import app.config2.ProxyServerInfo
import app.config2.ServerConfig

internal class BroadcastDispatchCoroutine(
    private val service: ProxyVpnService,
    private val bundle: Bundle?,
    private val state: Int
) {

    fun run() {


        var count = -1
        // If beginBroadcast throws, count stays -1 and the loop runs zero times.
        try {
            // beginBroadcast returns how many callbacks can be fetched by index with
            // getBroadcastItem in the loop below.
            count = service.callbacks.beginBroadcast()
        } catch (exception: Exception) {
            BeginBroadcastErrorLog2(exception)
        }
        for (i in 0 until (count)) {
            val callback = service.callbacks.getBroadcastItem(i)
            try {
                // With a null bundle every lookup is null, and Gson turns a null object into the
                // JSON text null, so each callback still gets a string.
                val proxy = bundle?.getParcelable<ServerConfig>("com.qolma.shigatse.BUNDLE_KEY_PROXY")

                val proxyJson = service.gson.toJson(proxy)

                val traffic = bundle?.getParcelable<Traffic>("com.qolma.shigatse.BUNDLE_KEY_TRAFFIC")
                val jsonTraffic = service.gson.toJson(traffic)

                val qosServer =
                    bundle?.getParcelable<ProxyServerInfo>("com.qolma.shigatse.BUNDLE_KEY_PROXY_QOS")
                val qosJson = service.gson.toJson(qosServer)

                // A null bundle gives -1 for duration and stop reason and 0 for ad block, but a
                // bundle without the key gives Bundle's own default of 0 for each.
                val duration = bundle?.getLong("com.qolma.shigatse.BUNDLE_KEY_DURATION") ?: -1L

                val stopReason = bundle?.getInt("com.qolma.shigatse.BUNDLE_KEY_STOP_REASON") ?: -1

                val adBlock = bundle?.getInt("com.qolma.shigatse.BUNDLE_KEY_AD_BLOCK") ?: 0
                // The state when publishState was called; read now, a later state would stand in for it.
                // States other than 0 to 3 send nothing to that callback.
                when (state) {
                    ProxyVpnService.STOPPED -> {
                        callback?.onEvent(stopReason, duration, jsonTraffic, proxyJson, adBlock)
                    }
                    ProxyVpnService.PREPARING -> {
                        callback?.onStatus(proxyJson)
                    }
                    ProxyVpnService.CONNECTED -> {
                        callback?.onRecord(proxyJson, duration, jsonTraffic, qosJson, adBlock)
                    }
                    ProxyVpnService.STOPPING -> {
                        callback?.onDisconnecting()
                    }
                }
            } catch (exception: DeadObjectException) {
                // A DeadObjectException means this callback's process is gone; it is queued in
                // pendingCallbacks, and the loop goes on to the next item.
                BroadcastDeadObjectLog(exception)
                service.pendingCallbacks.add(callback)
            } catch (exception: Exception) {
                BroadcastExceptionLog(exception)
            }
        }
        val fakeStep = StepLog.index
        // Runs while the broadcast opened above is still open, before finishBroadcast.
        service.safeRemoteCallbacks()
        try {
            // Closes the broadcast opened by beginBroadcast; an exception here is caught, so run
            // does not throw from this step.
            service.callbacks.finishBroadcast()
        } catch (exception: Exception) {
            FinishBroadcastErrorLog(exception)
        }
    }

}
