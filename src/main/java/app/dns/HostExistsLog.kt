/*
 * Produces, when invoked, a log line of a host with its entry read from the forwarder's resolved
 * cache at that moment.
 */
package app.dns

/**
 * DNS 主机存在日志类，用于记录和显示DNS查询的主机存在信息
 */
class HostExistsLog(
    /**
     * 主机名
     */
    val host: String,
    /**
     * DNS 解析器
     */
    val resolver: DnsForwarder) : () -> String {
    override fun invoke(): String {
        return "DNS Host--已存在--host:${host}--unlockIp:${resolver.resolvedCache[host]}"
    }
}
