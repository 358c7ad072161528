/*
 * Returns the proxy list from owner.establish, passing null for both proxy and plan.
 */
package app.vpn

import app.config2.ProxyServerInfo

private class ListContinuation(
    private val owner: VpnDelegate,
) {
    suspend fun resume(): List<ProxyServerInfo> {
        return owner.establish(proxy = null, plan = null)
    }

}
