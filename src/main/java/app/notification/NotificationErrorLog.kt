/*
 * Supplies an error log line from the wrapped exception's message when invoked.
 */
package app.notification

class NotificationErrorLog(val error: RuntimeException): Function0<String> {
    override fun invoke(): String {
        return "NotificationDelegateError: ${error.message}"
    }
}
