/*
 * Lazily builds a log message naming the URL whose probe failed.
 */
package app.qos

class ProbeFailLog(private val url: String) : () -> Any? {
    override fun invoke() = "QosTest url probe fail target:"+ url
}
