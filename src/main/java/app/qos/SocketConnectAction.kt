/*
 * Starts a non-blocking connect on the referenced channel; if the reference is null, both calls do
 * nothing.
 */
package app.qos

import java.net.InetSocketAddress
import java.nio.channels.SocketChannel
import kotlin.jvm.internal.Ref

internal class SocketConnectAction(
    val channelRef: Ref.ObjectRef<SocketChannel?>,
    val address: InetSocketAddress
) : Function0<Unit> {
    override operator fun invoke() {
        // This must come before connect, or connect would block until the connection completes.
        channelRef.element?.configureBlocking(false)
        channelRef.element?.connect(address)
    }

}
