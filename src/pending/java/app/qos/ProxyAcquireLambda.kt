package app.qos

import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.dns.UpstreamServerStats
import u1d27.u6e5_2
import u1e8d.u2bc_2

class ProxyAcquireLambda(
    @JvmField val cachedLease: u2bc_2?,
    @JvmField val ownerRef: DnsSpeedTest,
    @JvmField val targetRef: ServerConfig,
    @JvmField val primaryRef: UpstreamServerStats,
    @JvmField val fallbackRef: UpstreamServerStats,
    @JvmField val timeoutRef: Int,
    @JvmField val retryRef: Boolean
) {
    suspend operator fun u6e5_2.invoke(): ProxyServerInfo {
        // Without a cached lease, the probe runs with no acquire or release.
        val lease = cachedLease ?: return DnsSpeedTest.probeProxy(
            ownerRef,
            this,
            targetRef,
            primaryRef,
            fallbackRef,
            timeoutRef,
            retryRef
        )
        // The lease is acquired before probing, and finally releases it even if probeProxy throws
        // or is cancelled.
        lease.acquire()
        return try {
            DnsSpeedTest.probeProxy(
                ownerRef,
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
