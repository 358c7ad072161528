/*
 * Returns the local DNS port, read from serviceImpl on every invocation, with no caching in the
 * job.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

/**
 * 转发到 `serviceImpl.getLocalDnsServerPort()`。
 */
internal class GetLocalDnsPortJob(
    private val service: QomolangmaServiceStub,
) {
    suspend operator fun invoke(scope: CoroutineScope): Int =
        service.serviceImpl.localDnsServerPort
}
