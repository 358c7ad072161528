/*
 * Suspend block that forwards a packet and a channel to forwarder.sendDnsQuery and returns its
 * result.
 */
package app.qos

import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref
import u1e8d.u2ee_2

/**
 * 通过给定通道发送 DNS 查询包的挂起块
 */
internal class SendDnsUdpCoroutine(
    private val forwarder: DnsForwarder,
    private val packet: Ref.ObjectRef<ByteBuffer?>,
    private val address: InetSocketAddress,
    private val channel: Ref.ObjectRef<SelectableChannel?>
) {
    /**
     * Both Refs are read at invoke time; a null packet makes the !! throw.
     */
    suspend operator fun invoke(scope: u2ee_2): Any =
        forwarder.sendDnsQuery(this.packet.element!!, this.address, this.channel.element)
}
