/*
 * Accepts any result unless requireUrlDone is set, then requires qos.urlDone.
 */
package app.selection

class UrlDonePredicate(
    private val requireUrlDone: Boolean
) : (FullProbeResult) -> Boolean {
    override fun invoke(result: FullProbeResult): Boolean {
        return !requireUrlDone || result.qos.urlDone
    }

}
