/*
 * Lambda log message embedding the captured exception's message text.
 */
package app.qos

internal class InternalStartFailedLog(private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "QosTest internalStart failed: ${e.message}"
    }
}
