/*
 * Supplies a fixed log message, as a lambda, reporting a successful UDP send.
 */
package app.qos

internal object DnsUdpSendLog : () -> String {
    override fun invoke(): String {
        return "dns get send udp success"
    }
}
