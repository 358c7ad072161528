/*
 * Lazily builds the log line for a DNS query of host, only when invoked.
 */
package app.dns

class  DnsQueryLogFunction(val host: String): () -> Any? {
    override fun invoke(): String = "DNS Host--query--host:${host}"
}
