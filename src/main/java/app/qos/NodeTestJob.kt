/*
 * Runs one proxy probe through ownerRef.probeProxy, holding a permit of cachedLease while it runs
 * when one is given.
 */
package app.qos

import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.dns.UpstreamServerStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore

class NodeTestJob(
    @JvmField val cachedLease: Semaphore?,
    @JvmField val ownerRef: DnsSpeedTest,
    @JvmField val targetRef: ServerConfig,
    @JvmField val primaryRef: UpstreamServerStats,
    @JvmField val fallbackRef: UpstreamServerStats,
    @JvmField val timeoutRef: Int,
    @JvmField val retryRef: Boolean
) {
    suspend operator fun CoroutineScope.invoke(): ProxyServerInfo {
        // With no semaphore the probe starts at once, without limit on how many run together.
        val lease = cachedLease ?: return ownerRef.probeProxy(
                this,
            targetRef,
            primaryRef,
            fallbackRef,
            timeoutRef,
            retryRef
        )
        lease.acquire()
        // Releasing in finally frees the permit even when the probe throws or is cancelled.
        return try {
            ownerRef.probeProxy(
                this,
                targetRef,
                primaryRef,
                fallbackRef,
                timeoutRef,
                retryRef
            )
        } finally {
            lease.release()
        }
    }
}
