/*
 * Builds a message reporting a cancelled registration, using the cancellation exception's message
 * text.
 */
package app.dns

import java.util.concurrent.CancellationException

class RegistrationCancelLog(
    private val cause: CancellationException,
) : () -> Any {
    override fun invoke(): Any {
        return "Registration was cancelled: ${cause.message}"
    }
}
