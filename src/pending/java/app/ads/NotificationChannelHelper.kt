/*
 * Creates low-importance notification channels and reports whether notifications for a channel can
 * appear. On API 26 and above, isChannelEnabled looks up the channel, creating it through
 * createChannel when it is absent. It then combines the channel's importance with the app-wide
 * enabled flag. Below API 26, only the app-wide flag counts.
 */
package app.ads

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.text.StringDecoder2

object NotificationChannelHelper {

    fun createChannel(context: Context, channelID: String, channelName: String): NotificationChannel {
        val channel = NotificationChannel(
            channelID,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        // The system service is fetched by a decoded name. The channel is registered only if that
        // service is a NotificationManager, but it is returned either way.
        val manager = context.getSystemService(StringDecoder2.decode(-294997678012239L))
        if (manager is NotificationManager) {
            manager.createNotificationChannel(channel)
        }
        return channel
    }

    fun isChannelEnabled(context: Context, channelID: String, channelName: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()

            // An empty channel ID yields false, even when app notifications are on.
            if (!TextUtils.isEmpty(channelID)) {
                val manager = context.getSystemService(StringDecoder2.decode(-294941843437391L)) as? NotificationManager
                val notificationChannel = manager?.getNotificationChannel(channelID)
                // A missing channel is created here, so this check also registers it with the
                // system.
                val channel = notificationChannel ?: createChannel(context, channelID, channelName)
                return channel.importance != NotificationManager.IMPORTANCE_NONE && areNotificationsEnabled
            }
            return false
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
