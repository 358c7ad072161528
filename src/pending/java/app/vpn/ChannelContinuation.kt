/*
 * Returns the owner's pingAll result, with proxy and plan both passed as null.
 */
package app.vpn

import app.config2.ProxyServerInfo

private class ChannelContinuation(
    private val owner: VpnDelegate,
) {
    suspend fun resume(): List<ProxyServerInfo> {
        return owner.pingAll(proxy = null, plan = null)
    }

}
