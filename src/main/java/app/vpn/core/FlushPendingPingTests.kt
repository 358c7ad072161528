package app.vpn.core

import app.tunnel.ProxyVpnService
import kotlinx.coroutines.CoroutineScope

// Runs every queued ping test, then empties the queue.
suspend fun CoroutineScope.FlushPendingPingTests(vpnConnection: ProxyVpnService) {
            // An empty queue runs nothing. Entries are passed to getPingSpeedTest in queue order.
            vpnConnection.pendingPingTests.forEach { x ->

                vpnConnection.getPingSpeedTest(x.first, x.second, x.third)

            }
        // Cleared only after every call returns; a throw leaves the whole queue, including entries
        // already run.
        vpnConnection.pendingPingTests.clear()
}
