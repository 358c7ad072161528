/*
 * Lambda object returning the fixed log text for a failure to get the QoS.
 */
package app.vpn

private object GetQosErrorMessage : () -> String {
    override fun invoke(): String = "get qos error"
}
