package app.qos

import kotlin.jvm.functions.Function0

/**
 * "forward dns query end still need delay time=" + delay
 */
internal class DnsQosRetryLog(private val delayMs: Long) : Function0<Any?> {
    /**
     * Builds the message lazily. delayMs is printed unchanged.
     */
    override fun invoke(): Any = "forward dns query end still need delay time=${this.delayMs}"
}
