/*
 * Builds a log line from the forwarder's closed value at the moment it is invoked.
 */
package app.dns

class DnsOverTcpHostLog(val resolver: DnsForwarder,) : () -> String {
    override fun invoke(): String = ">>>>>>>>>>>>>>>>>>>>Get a dnsOverTcp Host=${resolver.closed}"

}
