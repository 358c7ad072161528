/*
 * Builds, when invoked, a log message naming the host whose DNS response failed.
 */
package app.dns

class DnsResponseFailMessage(private val host: String) : () -> Any {
    override fun invoke(): Any {
        return "host=" + host + " fail for get dns response"
    }
}
