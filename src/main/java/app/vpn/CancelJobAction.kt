/*
 * Cancels and clears the owner's job only when it has not completed; a completed job stays
 * assigned.
 */
package app.vpn

import vpn.VpnManager

internal class CancelJobAction(
    private val owner: VpnManager
) : () -> Unit {
    override operator fun invoke() {
        owner.job?.let { job ->
            if (!job.isCompleted) {
                owner.job?.cancel()
                owner.job = null
            }
        }
    }
}
