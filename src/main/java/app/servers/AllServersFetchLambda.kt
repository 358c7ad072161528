/*
 * Fetches the full server list through an interface server, saves the MCC list and the outdate
 * code, and then holds its answer back until a ping wait ends. It shares state with its caller
 * through the constructor refs: outDateCode and errorRef carry results out, cancelled is set here,
 * and firstDone and secondDone go to serverManager.waitForPings.
 */
package app.servers

import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import config.AppConfig
import app.config2.ServerConfig
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import retrofit2.Response
import kotlin.math.max

/**
 * startTime is the shared clock for both wait budgets below, so time spent before invoke runs also
 * counts against them.
 */
internal class AllServersFetchLambda(
    private val serverManager: ServerManager,
    private val token: String,
    private val outDateCode: Ref.IntRef,
    private val startTime: Long,
    private val firstDone: AtomicBoolean,
    private val cancelled: AtomicBoolean,
    private val secondDone: AtomicBoolean,
    private val errorRef: Ref.ObjectRef<Exception?>
) {
    /**
     * Returns the response on success; on failure it returns null and leaves the exception in
     * errorRef.
     */
    suspend fun invoke(): Response<ServersAllInfo>? {
        var server: ServerConfig? = null
        try {
            val proxyServer = serverManager.getInterfaceServer()
                ?: throw java.lang.IllegalArgumentException("no interface server can be found")
            // server is set before any network call so the catch block can log the host; it stays
            // null if no interface server was found.
            server = proxyServer
            val api = serverManager.api
            val vpsLocalServers = AppConfig.getVpsLocalServers(server.host.toString())
            val result = api.getAllServersByVPS(token, vpsLocalServers)
            // The MCC list is saved before the validity check, so it is kept even when the body is
            // then rejected.
            result?.body()?.mcc?.let { // 此处拿到MCC关键数据
                VpnDataStore.setLastMccList(it)
            }
            Logger.e(server?.host + " proxy server success get allServers")
            if (!ServersAllInfo.isValid(result?.body())) {
                throw IllegalArgumentException("data list is empty -$result")
            }
            // The code goes into the shared outDateCode, so the caller can read it once invoke
            // returns.
            outDateCode.element = ServersAllInfo.getOutDateState(result?.body())
            Logger.e("${server?.host} proxy server success get allServers code=${outDateCode.element} real code=${result?.body()?.time}")
            // Outdate code LIST_INNER_30_MIN returns straight away, without waiting for any ping.
            if (outDateCode.element == ServersAllInfo.LIST_INNER_30_MIN) {
                return result
            }
            val elapsed = System.currentTimeMillis() - startTime
            // Waits only for what is left of a 6000 ms budget: at 2500 ms elapsed delayMs is 3500,
            // and past 6000 ms max clamps it to 0.
            val delayMs = max(6000 - elapsed, 0)
            serverManager.waitForPings(delayMs, listOf(firstDone))
            Logger.e("proxy server success get allServers return")
            return result
        } catch (e: Exception) {
            if (ConnectivityMonitor.hasOutboundNetwork()) {
                Logger.e("http://${server?.host}/ ### error:${e.message}")
            }
            cancelled.set(true)
            val elapsed = System.currentTimeMillis() - startTime
            // On failure the budget is 10000 ms and both flags are passed: at 4000 ms elapsed
            // delayMs is 6000.
            val delayMs = max(10000 - elapsed, 0)
            serverManager.waitForPings(delayMs, listOf(firstDone, secondDone))
            // errorRef is written only after the wait returns, so it stays null until then.
            errorRef.element = e
            return null
        }
    }
}
