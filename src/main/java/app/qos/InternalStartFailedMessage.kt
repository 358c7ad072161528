/*
 * Formats the held exception's message into text; a null message prints as null.
 */
package app.qos

class InternalStartFailedMessage(private val error: Exception) : () -> Any {
    override fun invoke() = "QosTest internalStart failed: ${error.message}"
}
