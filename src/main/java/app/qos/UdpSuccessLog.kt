/*
 * Lazily builds a success message for one probe index; elapsed time uses start.element as it
 * stands when invoked.
 */
package app.qos

import app.config2.ServerConfig
import kotlin.jvm.internal.Ref

class UdpSuccessLog(private val line: ServerConfig, private val index: Int, private val start: Ref.LongRef) : () -> Any? {
    override fun invoke() = "AAABBBCCC--udp--ip:" + line.host + "--" + "index:" + index + "--success--ms:" + (System.currentTimeMillis() - start.element)
}
