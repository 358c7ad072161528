/*
 * Returns a fixed end-of-start message text each time it is invoked.
 */
package app.qos

object InternalStartEndMessage : () -> Any {
    override fun invoke() = "QosTest internalStart end"
}
