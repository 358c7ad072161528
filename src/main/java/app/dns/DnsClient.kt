package app.dns

import app.netutil.Peers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.nio.ByteBuffer

/**
 * DNS to host:port through a SOCKS5 proxy. Over TCP a query goes framed as greeting, CONNECT and
 * a 2-byte length; over UDP behind the SOCKS5 UDP header (00 00 00 ATYP address port). Replies
 * are left readable from the DNS message on. The address asked is Peers.dns(host, port).
 */
class DnsClient(val host: String, val port: Int) {
    @Volatile
    var overTcp = false

    private val address: ByteArray by lazy {
        val target = Peers.dns(host, port)
        val ip = target.address.address
        ByteBuffer.allocate(ip.size + 3).put((if (ip.size == 4) 1 else 4).toByte()).put(ip)
            .putShort(target.port.toShort()).array()
    }

    /** The TCP bytes: greeting, CONNECT to the DNS server, then the length-prefixed query. */
    fun frame(query: ByteBuffer): ByteBuffer {
        val message = query.slice()
        return ByteBuffer.allocate(6 + address.size + 2 + message.remaining())
            .put(byteArrayOf(5, 1, 0, 5, 1, 0)).put(address)
            .putShort(message.remaining().toShort()).put(message).flip()
    }

    /** Reads the two SOCKS5 replies and one length-prefixed reply into buffer. */
    suspend fun readFramed(buffer: ByteBuffer, read: (ByteBuffer) -> Int, await: suspend () -> Unit) {
        Socks5Handshake.readAtLeast(buffer, read, await, 6)
        if (buffer.get(1) != 0.toByte() || buffer.get(3) != 0.toByte()) {
            throw IOException("SOCKS5 refused: ${buffer.get(1)} ${buffer.get(3)}")
        }
        val size = when (buffer.get(5).toInt()) {
            1 -> 4
            4 -> 16
            else -> 1 + Socks5Handshake.readByteAt(buffer, read, await, 6)
        }
        val start = 6 + size + 2 + 2
        Socks5Handshake.readAtLeast(buffer, read, await, start)
        val end = start + (buffer.getShort(start - 2).toInt() and 0xffff)
        Socks5Handshake.readAtLeast(buffer, read, await, end)
        buffer.limit(end)
        buffer.position(start)
    }

    /** The UDP datagram: SOCKS5 UDP header, then the query. */
    fun unframe(query: ByteBuffer): ByteBuffer {
        val message = query.slice()
        return ByteBuffer.allocate(3 + address.size + message.remaining())
            .put(byteArrayOf(0, 0, 0)).put(address).put(message).flip()
    }

    /** Skips the SOCKS5 UDP header of a received datagram. */
    fun decode(buffer: ByteBuffer) {
        val size = when (buffer.get(buffer.position() + 3).toInt()) {
            1 -> 4
            4 -> 16
            else -> 1 + buffer.get(buffer.position() + 4)
        }
        buffer.position(buffer.position() + 3 + 1 + size + 2)
    }

    /** One query through the SOCKS5 server at socks5; the reply replaces the query in raw. */
    suspend fun exchange(raw: ByteBuffer, tcp: Boolean, socks5: SocketAddress): ByteBuffer = withContext(Dispatchers.IO) {
        raw.position(0)
        if (tcp) {
            Socket().use { socket ->
                socket.soTimeout = TIMEOUT_MS
                socket.connect(socks5, TIMEOUT_MS)
                socket.getOutputStream().write(frame(raw).let { it.array().copyOf(it.limit()) })
                val input = socket.getInputStream()
                raw.clear()
                readFramed(raw, { b ->
                    input.read(b.array(), b.position(), b.remaining()).also { if (it > 0) b.position(b.position() + it) }
                }, {})
            }
        } else {
            DatagramSocket().use { socket ->
                socket.soTimeout = TIMEOUT_MS
                val out = unframe(raw)
                socket.send(DatagramPacket(out.array(), out.limit(), socks5 as InetSocketAddress))
                val packet = DatagramPacket(ByteArray(raw.capacity()), raw.capacity())
                socket.receive(packet)
                raw.clear()
                raw.put(packet.data, 0, packet.length).flip()
                decode(raw)
            }
        }
        raw
    }

    companion object {
        const val TIMEOUT_MS = 2000
    }
}
