/*
 * Suspend invoke that calls runProbes on the owning probe with null.
 */
package app.qos

internal class QosTesterContinuation(
        private val owner: VpnQosProbe) {
    suspend operator fun invoke(){
        owner.runProbes(null)
    }
}
