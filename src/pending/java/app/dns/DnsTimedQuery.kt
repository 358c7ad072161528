/*
 * Sends one encoded DNS request over a new non-blocking UDP channel and waits for a reply from the
 * same server address. It then decodes the reply in the caller's buffer and returns that buffer,
 * all under a ten-second timeout. The forwarder's dispatcher supplies the readiness waits, and its
 * localDns does the encoding and decoding.
 */
package app.dns

import kotlinx.coroutines.withTimeout
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import util.ChannelCloser

class DnsTimedQuery(private val buffer: ByteBuffer, private val serverAddress: InetSocketAddress, private val forwarder: DnsForwarder) {
    suspend fun query(): ByteBuffer {
        return withTimeout(10_000L) {
            buffer.position(0)
            DatagramChannel.open().use { channel ->
                channel.configureBlocking(false)
                // 4 = OP_WRITE
                forwarder.requestDispatcher.awaitReady(channel, 4)
                // check throws IllegalStateException if send wrote no bytes.
                check(channel.send(forwarder.localDns.encodeRequest(buffer), serverAddress) > 0)
                buffer.clear()
                // 1 = OP_READ; datagrams from other senders are dropped
                while (forwarder.started) {
                    forwarder.requestDispatcher.awaitReady(channel, 1)
                    if (channel.receive(buffer) == serverAddress) break
                    buffer.clear()
                }
                // flip sets the limit to the received length and the position to zero, so decoding
                // reads only the reply.
                buffer.flip()
                val dns = forwarder.localDns
                dns.decodeResponse(buffer)
                ChannelCloser.close(channel, "DnsResolver-getDnsReponse")
                buffer
            }
        }
    }
}
