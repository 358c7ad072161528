/*
 * Fetches the full server list from one domain and returns the response when its body is valid.
 * Any failure or invalid body sets failed. It then waits for the ping and other tasks until 10 s
 * after startTime, passes the error out through errorRef and returns null.
 */
package app.servers

import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import config.AppConfig
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

internal class FetchServersLambda(
    private val manager: ServerManager,
    private val domain: String,
    private val failed: AtomicBoolean,
    private val startTime: Long,
    private val pingFinished: AtomicBoolean,
    private val otherFinished: AtomicBoolean,
    private val errorRef: Ref.ObjectRef<Throwable?>
) : suspend (CoroutineScope) -> Response<ServersAllInfo>? {
    override suspend operator fun invoke(it: CoroutineScope): Response<ServersAllInfo>? {
        var error: Throwable? = null
        try {
            val response = manager.repository.getAllServersFromServer(domain, AppConfig.localServers)
            // The mcc list is saved before validation, so it is kept even from an invalid
            // response.
            response?.body()?.mcc?.let {
                VpnDataStore.lastMccList = it
            }
            Logger.e("cloudflare success get allServers isValid =" + ServersAllInfo.isValid(response?.body()))
            val allSvrs = ServersAllInfo.isValid(response?.body())
            if (allSvrs) {
                return response
            }
            // Throwing here sends invalid data down the same failure path as a network error.
            throw IllegalArgumentException("data list is empty -$response")
        } catch (e: Exception) {
            error = e
        }
        if (ConnectivityMonitor.hasOutboundNetwork()) {
            Logger.e("cloudflare pa/v3/dist error:" + error?.message)
        }
        failed.set(true)
        val elapsed = System.currentTimeMillis() - startTime
        // A fetch that started 3000 ms ago waits up to 7000 ms. Past 10 s, the wait drops to 0.
        val remaining = 10000 - elapsed
        val safeRemaining = maxOf(remaining, 0L)
        val pingAndCloudflare = listOf(pingFinished, otherFinished)
        manager.waitForPings(safeRemaining, pingAndCloudflare)
        // The error is published only after the wait ends.
        errorRef.element = error
        return null
    }
}
