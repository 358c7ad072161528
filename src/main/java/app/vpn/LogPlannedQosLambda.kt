package app.vpn

import app.qos.ProbePlan

/**
 * get vpn binder receive planned qos plan=
 */
internal class LogPlannedQosLambda(private val plan: ProbePlan) : () -> Any {
    override fun invoke(): String {
        // Only the plan's mode is logged; no other plan field appears.
        return "get vpn binder receive planned qos plan=" + plan.mode
    }
}
