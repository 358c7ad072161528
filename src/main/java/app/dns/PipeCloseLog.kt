/*
 * Supplies the message logged when closing the registration pipe fails.
 */
package app.dns

class PipeCloseLog : () -> Any {
    override fun invoke(): Any {
        return "Failed to close registrationPipe"
    }

    companion object {
        val tag = 0
    }
}
