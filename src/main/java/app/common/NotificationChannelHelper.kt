/*
 * Reports whether this app may show notifications and creates a low-importance notification
 * channel when it is needed. From API 26 on, both the app-wide switch and the importance of the
 * given channel must allow notifications, and a channel missing when checked is created as a side
 * effect. Below API 26, only the app-wide switch counts.
 */
package app.common

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat

object NotificationChannelHelper {

    /**
     *
     * 检查当前应用的推送功能是否可用，Android8.0及以上版本会检查通知渠道开关
     * @param channelId 通知渠道ID
     * @param channelName 通知渠道名称
     * @return 推送功能是否可用
     */
    fun isNotificationChannelEnabled(
        context: Context,
        channelId: String,
        channelName: String
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(context)
            val notificationSwitchState = notificationManager.areNotificationsEnabled()
            // An empty channel id gives false even when app notifications are enabled.
            return if (TextUtils.isEmpty(channelId)) {
                false
            } else {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                // A freshly created channel has IMPORTANCE_LOW, which is not IMPORTANCE_NONE, so
                // the result then depends only on the app-wide switch.
                val channel = notificationManager?.getNotificationChannel(channelId)
                    ?: createNotificationChannel(context, channelId, channelName)
                channel.importance != NotificationManager.IMPORTANCE_NONE && notificationSwitchState
            }
        } else {
            val notificationManager = NotificationManagerCompat.from(context)
            return notificationManager.areNotificationsEnabled()
        }
    }

    /**
     *
     * Android8.0以上创建通知渠道
     * @param channelId 通道ID
     * @param channelName 通道名称
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String
    ): NotificationChannel {
        val channel = NotificationChannel(
            channelId, channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        channel.setLightColor(Color.BLUE)
        // Hides the notification content on a secure lock screen.
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.createNotificationChannel(
            channel
        )
        return channel
    }
}
