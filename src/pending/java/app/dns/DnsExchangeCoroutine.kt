/*
 * Sends one DNS query upstream over TCP or UDP on a non-blocking channel and returns the reply in
 * the query's own buffer, waiting on the resolver's request dispatcher for each connect, write or
 * read and using the codec to frame or encode and to read or decode.
 */
package app.dns

import app.channel.ChannelCloser
import java.net.SocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel
import kotlin.io.use

suspend fun DnsResolver.exchangeCoroutine(raw: ByteBuffer, tcp: Boolean, upstream: SocketAddress, codec: ProtocolCodec<ByteBuffer>): ByteBuffer {
        ForwardRequestLog(this)
        val dispatcher = requestDispatcher
        val requestStartTime = System.currentTimeMillis()
        // Rewinds so the whole query is sent, whatever the caller's position.
        raw.position(0)
        if (tcp) {
            val channel = (SocketChannel.open())
            channel.use { channel ->
                channel.configureBlocking(false)
                channel.connect(upstream)
                val frame = codec.frame(raw)
                TcpFrameLog(frame)
                while (!channel.finishConnect()) dispatcher.select(channel, SelectionKey.OP_CONNECT)
                // Writes may be partial, so it waits for writability until the frame is drained.
                while (channel.write(frame) >= 0 && frame.hasRemaining()) dispatcher.select(channel, SelectionKey.OP_WRITE)
                raw.clear()
                codec.readTcp(raw, ChannelReader(channel), ChannelPump(this, channel, null))
                DnsOverTcpTimingLog(requestStartTime)
                ChannelCloser.close(channel, "DnsResolver-forward")
                return raw
            }
        } else {
            val channel = (DatagramChannel.open())
            channel.use { channel ->
                channel.configureBlocking(false)
                dispatcher.select(channel, SelectionKey.OP_WRITE)
                var send: Int
                send = channel.send(codec.encode(raw), upstream)
                // A zero-byte send throws IllegalStateException instead of waiting for a reply.
                check(send > 0)
                raw.clear()
                var dispatched = false
                // 只接受来自上游地址的响应；解析器停止后不再等待
                while (true) {
                    if (!dispatched) {
                        if (!started) break
                        dispatcher.select(channel, SelectionKey.OP_READ)
                        dispatched = true
                    }
                    // receive gives the sender, or null when nothing is waiting; anything not from
                    // upstream is dropped and the loop waits again, rechecking started first.
                    if (channel.receive(raw) == upstream) break
                    raw.clear()
                    dispatched = false
                }
                // Flips so the codec decodes from the start up to the bytes received.
                raw.flip()
                codec.decode(raw)
                DnsUdpTimingLog(requestStartTime)
                ChannelCloser.close(channel, "DnsResolver-forward")
                return raw
            }
        }
    }
