package app.config

import android.net.VpnService
import java.nio.channels.SocketChannel

/**
 * Keeps the app's own probe sockets out of the tunnel while the VPN service runs; the service
 * registers itself here on create and clears itself on destroy.
 */
object VpnProtector {
    @Volatile
    var service: VpnService? = null

    fun protect(channel: SocketChannel): Boolean = service?.protect(channel.socket()) ?: false
}
