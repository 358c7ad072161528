package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import coroutines.JobScope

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
        service.serviceImpl.getLocalDnsServerHost()
}
