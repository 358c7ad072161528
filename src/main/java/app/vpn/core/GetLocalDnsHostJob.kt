package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope as JobScope

/**
 * 转发到 `serviceImpl.getLocalDnsServerHost()`。
 */
internal class GetLocalDnsHostJob(
    private val service: QomolangmaServiceStub,
) {
    /**
     * The host comes straight from serviceImpl, with no default or check.
     */
    suspend operator fun invoke(scope: JobScope): String =
        service.serviceImpl.localDnsServerHost
}
