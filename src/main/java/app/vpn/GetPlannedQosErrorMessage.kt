/*
 * Lambda object returning the fixed log text for a failure to get the planned QoS.
 */
package app.vpn

private object GetPlannedQosErrorMessage : () -> String {
    override fun invoke(): String = "get planned qos error"
}
