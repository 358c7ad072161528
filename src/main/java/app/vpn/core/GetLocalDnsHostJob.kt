/*
 * Reads the host from serviceImpl again each time the job is invoked; the job keeps no copy of the
 * value.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

/**
 * 转发到 `serviceImpl.getLocalDnsServerHost()`。
 */
internal class GetLocalDnsHostJob(
    private val service: QomolangmaServiceStub,
) {
    suspend operator fun invoke(scope: CoroutineScope): String =
        service.serviceImpl.localDnsServerHost
}
