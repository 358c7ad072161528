/*
 * Adds a label in front of the stored proxy data string each time it is invoked.
 */
package app.qos

internal class ProxyDataLog(
    private val proxyData: String
) : Function0<String> {
    override fun invoke(): String {
        return "proxyData:$proxyData"
    }
}
