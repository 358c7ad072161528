/*
 * Lazily builds a DNS QoS failure message for the given host name.
 */
package app.qos

internal class ProbeFailureLog(
    val host: String
) : Function0<String> {
    override operator fun invoke(): String {
        return "dnsQos fail get host=" + host + " gfw blocked udp"
    }

}
