/*
 * Returns the local SOCKS5 server host as a String, read from serviceImpl again on each invocation
 * of the job.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope

/**
 * 转发到 `serviceImpl.getLocalSocks5ServerHost()`。
 */
internal class GetLocalSocks5HostJob(
    private val service: QomolangmaServiceStub,
) {
    suspend operator fun invoke(scope: CoroutineScope): String =
        service.serviceImpl.localSocks5ServerHost
}
