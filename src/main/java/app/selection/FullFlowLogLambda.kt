/*
 * Lazily builds a log line for a full pass, with input and result counts, baseline milliseconds
 * and the udpSensitive flag.
 */
package app.selection

class FullFlowLogLambda(
    private val inputs: List<*>,
    private val results: List<*>,
    private val baselineMs: Long,
    private val udpSensitive: Boolean
) : () -> Any? {
    override fun invoke(): Any? = "sdk-FlowControlDelegate--full--input:${inputs.size}--result:${results.size}--baseline:${baselineMs}ms--udpSensitive:${udpSensitive}"
}
