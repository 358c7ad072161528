/*
 * Produces, when invoked, a log line pairing the DNS server and queried host with the IP text of
 * the A record answer.
 */
package app.dns

import org.xbill.DNS.ARecord

/**
 * DNS 主机响应调试日志类，用于记录和显示DNS查询的响应信息
 */
class DnsHostResponseLog(
    /** DNS服务器主机名 */
    val dnsHost: String,

    /** 记录主机名 */
    val recordHost: String,

    /** DNS响应记录 */
    val response: ARecord
) : () -> String {
    override fun invoke(): String {
        return "connect to DNS Host=$dnsHost record Host=$recordHost response-> ip:${response.address.hostAddress}"
    }
}
