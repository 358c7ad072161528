package app.qos

/**
 * The running flag is read at call time, so an update that arrives after the tester stops is
 * dropped.
 */
internal class QosObserverUpdater(private val tester: QosTester) : Function5<(Float, Float, Float, Boolean) -> Unit, Float, Float, Float, Boolean, Unit> {
    override operator fun invoke(function: (Float, Float, Float, Boolean) -> Unit, p1: Float, p2: Float, p3: Float, p4: Boolean) {
        // observers are only notified while the tester is active
        if (tester.running.get()) {
            // The four values are passed to the callback unchanged and in the same order.
            function(p1, p2, p3, p4)
        }
    }
}
