/*
 * Removes the foreground notification after a wait: none when immediate, 5 seconds on Android 10
 * and later, 2 seconds before that. It then stops foreground with removal and cancels notification
 * ID 1001 if the service lookup succeeds.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.vpn2.NotificationController
import kotlinx.coroutines.delay

class ClearNotificationJob(val immediate: Boolean, val controller: NotificationController){
    suspend fun clearNotification() {
        if(immediate){
            delay(0)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            delay(5000)
        } else {
            delay(2000)
        }
        controller.context.stopForeground(true)
        val notificationManager = controller.context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancel(1001)
    }

}
