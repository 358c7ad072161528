/*
 * Supplies a log line reporting only the notification state when invoked.
 */
package app.notification

class ShowNotificationStateLog(val state: Int): Function0<String> {
    override fun invoke(): String {
        return "showNotification state=$state in notification delegate"
    }
}
