package app.qos

import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.dns.ChannelSelector
import app.dns.DnsClient
import app.tunnel.ProxyVpnService
import att.mtr.vp.Xvp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import java.net.InetSocketAddress
import java.nio.ByteBuffer

/**
 * Ping of one server for the server list: the engine opens a local SOCKS5 relay to it, and one
 * DNS query (A cloudflare.com. to 8.8.8.8) goes through the relay over TCP, and over UDP when
 * asked; their round trips are the result.
 */
class PingSpeedTester(
    private val service: ProxyVpnService,
    private val server: ServerConfig,
    private val selector: ChannelSelector,
    private val testUdp: Boolean,
) {
    @Volatile
    private var cancelled = false

    suspend fun measure(): ProxyServerInfo = withContext(Dispatchers.IO) {
        val port = Xvp.speedTestSingle(service, "${server.host} ${server.port} ${server.method} ${server.pass} 0")
        val relay = InetSocketAddress("127.0.0.1", port)
        val tcp = if (port > 0 && !cancelled) roundTrip(relay, true) else -1f
        val udp = if (tcp > 0 && testUdp && !cancelled) roundTrip(relay, false) else 0f
        ProxyServerInfo(
            server.host, server.ip, server.pass, server.port, server.method, server.cityId, server.vpsId,
            server.abbreviation,
            if (tcp > 0) 0f else 1f, if (tcp > 0) 0f else 1f, if (tcp > 0) 0f else 1f, tcp, udp,
            server.serverType, if (tcp > 0) 1 else -1
        ).apply { ssPort = port }
    }

    /** Milliseconds of one answered query through the relay, -1 when none comes. */
    private suspend fun roundTrip(relay: InetSocketAddress, tcp: Boolean): Float {
        val query = Message.newQuery(Record.newRecord(Name.fromString("cloudflare.com."), 1, 1))
        val buffer = ByteBuffer.allocate(1024).put(query.toWire()).flip()
        val start = System.currentTimeMillis()
        return try {
            val reply = Message(DnsClient("8.8.8.8", 53).exchange(buffer, tcp, relay))
            if (reply.getSectionArray(1).isEmpty()) -1f else (System.currentTimeMillis() - start).toFloat()
        } catch (e: Exception) {
            -1f
        }
    }

    /** Stops a measure under way; the relay goes with the engine's next speedTestStop. */
    fun cancel() {
        cancelled = true
    }
}
