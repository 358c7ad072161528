/*
 * Wraps the throwable's message in a no-outbound-network text; a null message prints as "null".
 */
package app.qos

class NoOutboundNetworkLog(
    private val error: Throwable
) : Function0<String> {
    override fun invoke(): String {
        return "No outbound network available: ${error.message}"
    }
}
