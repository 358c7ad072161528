/*
 * Supplies a log line with the state, the controller's isFirstUpdate value printed under the
 * enableNotification label, and shouldShowNotification.
 */
package app.notification

import app.vpn2.NotificationController

class ShowNotificationDetailsLog(val state: Int, val settings: NotificationController, val shouldShowNotification: Boolean): Function0<String> {
    override fun invoke(): String {
        return "showNotification state=$state enableNotification=${settings.isFirstUpdate} shouldShowNotification=$shouldShowNotification in notification delegate"
    }
}
