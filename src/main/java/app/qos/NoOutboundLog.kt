/*
 * Supplies a fixed log message saying there is no outbound network.
 */
package app.qos

internal object NoOutboundLog : Function0<String> {
    override operator fun invoke(): String {
        return "No outbound network"
    }

}
