/*
 * Lazily formats a buffer through its toString, which shows position, limit and capacity.
 */
package app.qos

import java.nio.ByteBuffer

class TcpWrapLog(@JvmField val buffer: ByteBuffer) : Function0<String> {
    override fun invoke(): String = ">>>>>tcpWrap : $buffer"
}
