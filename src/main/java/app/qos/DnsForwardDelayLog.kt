/*
 * Lazily builds a log line giving the delay still owed after forwarding.
 */
package app.qos

class DnsForwardDelayLog(@JvmField val delayMillis: Long) : Function0<String> {
    override fun invoke(): String = "forward dns query end still need delay time=${delayMillis}"
}
