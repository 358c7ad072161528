/*
 * Runs one round of a check that resolves a generated host name over a given Android Network. A
 * round succeeds only when the answer equals one fixed expected address. On success the shared
 * ProbeState becomes true. Each failure raises a counter shared across rounds, and the state flips
 * to false only once that counter reaches maxFailures.
 */
package app.qos

import android.net.Network
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import util.host.RandomHostGenerator

internal class DnsVpnCheckLambda(
    private val network: Network,
    private val result: ProbeState,
    private val failures: AtomicInteger,
    private val maxFailures: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The start time feeds both the error log and the padding delay, so a 5000 ms round waits
        // 15000 ms more, while a 25000 ms round does not wait.
        val start = System.currentTimeMillis()
        try {
            NetworkBinder(network)
            // Network.getByName resolves through this specific network, not through the process
            // default.
            val addr = network.getByName(RandomHostGenerator.generateHost())
            val hit = Ref.ObjectRef<InetAddress>()
            if (addr.hostAddress == "172.19.0.3") {
                hit.element = addr
            }
            // A missing match throws here, so a wrong answer takes the same failure path as a
            // lookup error.
            hit.element ?: throw IllegalArgumentException("not the correct dns ip")
            VpnHostLookupMessage(network, hit)
            result.success = true
        } catch (e: Exception) {
            VpnHostSearchLog(network, start)
            // For example, with maxFailures 3, the first two failures leave success unchanged and
            // the third sets it false.
            if (failures.incrementAndGet() >= maxFailures) {
                result.success = false
            }
        }
        // Keep each check round at least 20 seconds long
        delay(Math.max(20000 - (System.currentTimeMillis() - start), 0L))
    }
}
