/*
 * Accepts a full probe result unless its quality level is Reject.
 */
package app.selection

object NotRejectedPredicate : (FullProbeResult) -> Boolean {
    override fun invoke(result: FullProbeResult): Boolean {
        return result.quality != QualityLevel.Reject
    }

}
