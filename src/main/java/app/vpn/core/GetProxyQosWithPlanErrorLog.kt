/*
 * Lazily formats a getProxyQosWithPlan error log line from the exception's message.
 */
package app.vpn.core

class GetProxyQosWithPlanErrorLog(val exception: Exception) : () -> String {
    override fun invoke(): String = "getProxyQosWithPlan error:${exception.message}"
}
