/*
 * Wraps one add call as a suspendable job: it puts a Triple of name, server config and flag into
 * pendingPingTests and returns add's Boolean result.
 */
package app.vpn.core

import app.tunnel.ProxyVpnService
import kotlinx.coroutines.CoroutineScope
import app.config2.ServerConfig

/**
 * 把 Triple(name, item, flag) 加入 adBlockLogs。
 */
internal class AddTripleJob(
    private val service: ProxyVpnService,
    private val item: ServerConfig,
    private val name: String,
    private val flag: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean =
        service.pendingPingTests.add(Triple(name, item, flag))
}
