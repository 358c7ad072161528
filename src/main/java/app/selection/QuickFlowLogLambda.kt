/*
 * Lazily builds a log line for a quick pass, with input, result and reachable counts plus the
 * spec's priority.
 */
package app.selection

import app.connect.ConnectSpec

class QuickFlowLogLambda(
    private val inputs: List<*>,
    private val results: List<*>,
    private val reachable: List<*>,
    private val spec: ConnectSpec
) : () -> Any? {
    override fun invoke(): Any? = "sdk-FlowControlDelegate--quick--input:${inputs.size}--result:${results.size}--reachable:${reachable.size}--priority:${spec.priority}"
}
