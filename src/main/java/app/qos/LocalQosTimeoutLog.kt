/*
 * Supplies a fixed log message for a local QoS test timeout.
 */
package app.qos

internal object LocalQosTimeoutLog : Function0<String> {
    override operator fun invoke(): String {
        return "testQos local qos timeout"
    }

}
