/*
 * Returns one constant network-error message every time it is invoked.
 */
package app.qos

internal object QosNetworkErrorLog : Function0<String> {
    override fun invoke(): String {
        return "testQos network error"
    }
}
