/*
 * Lazily builds a QoS-start error message from the throwable's message.
 */
package app.qos

internal class QosStartErrorLog(
    val error: Throwable
) : Function0<String> {
    override operator fun invoke(): String {
        return "startQosTest error=" + error.message
    }

}
