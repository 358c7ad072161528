/*
 * Builds a log line that reports whether the owner's pendingRequests holds an entry whose first
 * element equals the plan name, giving "on qos result: get" or "on qos result: not found".
 */
package app.vpn

/**
 * on qos result:
 */
internal class LogQosResultLookupLambda(private val service: VpnDelegate, private val planName: String) :
    () -> Any {
    override fun invoke(): String {
        return buildString {
            append("on qos result: ")
            val pair = service.pendingRequests.find {
                it.first == planName
            }
            if (pair != null) {
                append("get")
            } else {
                append("not found")
            }
        }
    }
}
