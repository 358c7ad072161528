/*
 * Builds a log line for an existing host, adding the resolver's stored value for it.
 */
package app.dns

class HostExistsMessage(
    private val host: String,
    private val resolver: DnsQueryHandler
) : () -> Any? {
    override fun invoke(): Any {
        return "DNS Host--" + "已存在" + "--host:" + host + "--unlockIp:" + resolver.resolvedHosts[host]
    }
}
