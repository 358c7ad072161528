/*
 * Tries a city's servers in random order. For each one it decodes the config, asks the VPN manager
 * for a test ping and waits up to 8 s for a result on the key's channel. It stores a ping through
 * VpnDataStore and stops at the first success. When the loop ends normally, it removes its own job
 * from pingJobs.
 */
package app.servers

import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import app.common.JsonParser
import app.common.SignUtil
import app.config2.ServerConfig
import logging.Logger
import app.commonparams.ResolvedAddressStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.cancellation.CancellationException

internal class PingServersLambda(
    private val config: ServicesCityAndConfig, private val key: String, private val manager: ServerManager, private val compositeKey: String, private val serverType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(session: CoroutineScope): Unit {
        try {
            var sc: ServerConfig? = ServerConfig()
            val list = config.serversList?.shuffled()
            // With no servers, the failure value 1000 is stored at once.
            if (list == null || list.isEmpty()) {
                VpnDataStore.setPing(key, 1000)
            } else {
                var vpsId = 0
                for ((index, sst) in list.withIndex()) {
                    // A null entry ends the loop, so servers after it are never tried.
                    if (sst == null) break
                    val certInfo: String? = SignUtil.decodeString(sst.config.toString())
                    try {
                        sc = JsonParser.safeFromJsonWithClass(certInfo, ServerConfig::class.java)
                    } catch (e: Exception) {
                        Logger.e("can not get the testPing server $certInfo  error:${e.message}")
                        sc = null
                    }
                    // The random offset is inclusive; serverId 12 gives a vpsId between 1000012
                    // and 5000012.
                    vpsId = sst.serverId + (1000000..5000000).random()
                    sc?.let {
                        it.serverType = serverType
                        it.cityId = config.cityId
                        it.vpsId = vpsId
                        // The host goes into the shared address collection under its lock; a
                        // missing host adds "".
                        synchronized(ResolvedAddressStore.addresses) { ResolvedAddressStore.addresses.add(it.host ?: "") }
                        Logger.e("向sdk发起请求" + sst.serverId + "--" + vpsId)
                    }
                    sc?.let {
                        // If decoding failed, no request is sent, but the loop still waits for a
                        // result below.
                        VpnController.getInstance().getVPNManager().getTestPing(it, VpnDataStore.udpSettingFlag)
                    }
                    val testRsl = try {
                        // no result within 8s counts as a failed ping
                        withTimeout(8000L) {
                            ReceivePingResultLambda(manager, key).invoke(this)
                        }
                    } catch (e: java.lang.Exception) {
                        // Only a timeout becomes 1000; any other cancellation is rethrown so
                        // cancelling the job stops the loop.
                        if (e is CancellationException && e !is TimeoutCancellationException) throw e
                        Logger.w("testPing timeout key:$key vpsId:$vpsId")
                        1000
                    }
                    val size = manager.pingJobs.size
                    Logger.e("testPing key:$key vpsId:$vpsId testRsl:$testRsl size:$size")
                    // Failures at early indexes are not stored. With 5 servers the threshold is
                    // min(2, 2) = 2, so misses at indexes 0 and 1 are skipped. With 1 server the
                    // threshold is 0, so its result is always stored.
                    if ((testRsl in 1..<1000) || index >= kotlin.math.min(
                            list.size / 2, 2
                        ) || index == list.lastIndex
                    ) {
                        VpnDataStore.setPing(key, testRsl)
                    }
                    if (testRsl in 1..<1000) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // An exception here returns early, leaving this job's entry in pingJobs.
            return
        }
        // 任务完成，移除 job
        try {
            manager.pingJobs.remove(compositeKey)
        } catch (e: Exception) {
        }
    }
}
