/*
 * Replaces the socket in a shared reference with a fresh non-blocking channel and starts
 * connecting it to the given address, closing any previous channel first.
 */
package app.qos

import java.net.InetSocketAddress
import java.nio.channels.SocketChannel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import app.netutil.NetworkUtils.closeChannel

// 创建并连接 SocketChannel
class SocketConnectTask(
    private val socketRef: Ref.ObjectRef<SocketChannel?>,
    private val address: InetSocketAddress
) : Function0<Any?> {
    override fun invoke(): Any? {
        // socket.close() if not null
        socketRef.element?.let {
            it.closeChannel("QosTest-testQos-pre-connect1")
        }
        // SocketChannel.open()
        socketRef.element = runCatching { SocketChannel.open() }.getOrNull()
        // socket.configureBlocking(false)
        socketRef.element?.configureBlocking(false)
        // socket.connect(remote)
        socketRef.element?.connect(address)
        return Unit
    }
}
