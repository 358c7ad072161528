/*
 * Builds a log line, when invoked, naming a host that is not proxied.
 */
package app.dns

class NotProxiedMessage(
    private val host: String
) : () -> Any? {
    override fun invoke(): Any {
        return "DNS Host--" + "不代理" + "--" + host
    }
}
