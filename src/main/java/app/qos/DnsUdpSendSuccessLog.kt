/*
 * A no-argument function returning fixed text about a successful UDP DNS send.
 */
package app.qos

object DnsUdpSendSuccessLog : () -> Any {
    override fun invoke(): Any = "dns get send udp success"
}
