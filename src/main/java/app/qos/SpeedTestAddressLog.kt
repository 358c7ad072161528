/*
 * Builds, when invoked, a log line naming the loopback address and the given port.
 */
package app.qos

import kotlin.jvm.functions.Function0

internal class SpeedTestAddressLog(private val port: Int) : Function0<Any?> {
    override fun invoke(): Any = "testQos ping speed test socks5 server address=127.0.0.1:$port"
}
