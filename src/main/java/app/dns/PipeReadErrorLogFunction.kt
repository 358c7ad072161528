/*
 * Fixed log message for an error reading from a pipe, shared through one instance.
 */
package app.dns

class PipeReadErrorLogFunction() : () -> Any? {
    override fun invoke(): String = "Error reading from pipe"
    companion object {
        val instance = PipeReadErrorLogFunction()
    }
}
