/*
 * Fixed log message for an unexpectedly closed pipe channel, shared through one instance.
 */
package app.dns

class PipeClosedLogFunction() : () -> Any? {
    override fun invoke(): String = "Pipe channel closed unexpectedly"
    companion object {
        val instance = PipeClosedLogFunction()
    }
}
