/*
 * Calls the callback with the four values only while the probe's running flag is true.
 */
package app.qos

internal class QosObserverReference(val receiver: VpnQosProbe) {
    operator fun invoke(
        p1: (Float, Float, Float, Boolean) -> Unit,
        p2: Float,
        p3: Float,
        p4: Float,
        p5: Boolean
    ) {
        if(this.receiver.running.get()) {
            p1(p2, p3, p4, p5)
        }
    }


}
