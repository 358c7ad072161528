/*
 * Keeps the VPN service in the foreground and maintains its single notification, id 1001, building
 * custom big and small content views from a NotificationViewProvider and forwarding every provider
 * call to that same provider. showNotification builds and posts a notification for a given state
 * and level, then either keeps it or schedules its removal. onConnectionDataUpdate re-posts the
 * cached notification on each state-2 data update, rebuilding it through ensureForeground when
 * needed. Removals run as coroutines in a shared scope, and cancelling that scope's children drops
 * any removal still waiting.
 */
package vpn.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.vpn.OnConnectionDataListener
import logging.Logger as InternalLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 通知委托类
 *
 * 处理VPN服务的通知显示
 *
 * @property contentIntent 通知点击的PendingIntent
 *
 */
internal class NotificationDelegate(
    private val vpnService: VpnService,
    private val viewProvider: NotificationViewProvider,
    private val contentIntent: PendingIntent?
) : OnConnectionDataListener, NotificationViewProvider {
    /**
     * 标识是否当前正在显示通知
     */
    private val isNotificationShowing = AtomicBoolean(false)
    /**
     * SupervisorJob keeps one failed removal coroutine from cancelling the scope; pending removals
     * started by removeNotificationAsync live here as children.
     */
    private val coroutineScope = CoroutineScope(
        context = Dispatchers.Default + SupervisorJob(),
    )
    /**
     * Cached foreground notification; setting it to null makes the next state-2 update rebuild it
     * through ensureForeground.
     */
    private var mNotification: Notification? = null
    /**
     * Views saved from the last state-2 build, passed back to the provider in
     * onConnectionDataUpdate before the cached notification is re-posted.
     */
    private var mBigContentView: RemoteViews? = null
    private var mSmallContentView: RemoteViews? = null

    /**
     * JVM monitors are reentrant, so onConnectionDataUpdate can hold this lock while calling
     * ensureForeground, which locks it again, making reset and rebuild one step.
     */
    private val lock = Any()

    /**
     * 设置是否启用通知显示
     */
    private var enableNotification: Boolean =
        true
    /**
     * Pure forwarding: all NotificationViewProvider members here return or call the
     * viewProvider's.
     */
    override fun onNotificationUpdate(
        state: Int,
        bigContentView: RemoteViews?,
        smallContentView: RemoteViews?,
        bundle: Bundle
    ) {
        this.viewProvider.onNotificationUpdate(
            state,
            bigContentView,
            smallContentView,
            bundle
        )
    }

    override val state: Int
        get() = viewProvider.state

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        // Throws IllegalStateException below API 26, so the RequiresApi rule is also enforced at
        // runtime.
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { "createNotificationChannel 不能在 API 26（Android O）以下调用" }
        val channelId = VPN_NOTIFICATION_CHANNEL_ID
        val channelDescription = "VPN 通知"
        val notificationManager =
            vpnService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only once; an existing channel is returned as it is.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channelInfo =
                NotificationChannel(
                    channelId,
                    channelDescription,
                    NotificationManager.IMPORTANCE_LOW
                )
            channelInfo.lightColor = Color.BLUE
            channelInfo.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager.createNotificationChannel(channelInfo)
        }
        return channelId
    }

    override fun getContentView(state: Int): RemoteViews? {
        return viewProvider.getContentView(state)
    }

    /**
     * 确保通知已显示（前台服务需要）
     *
     * @return Notification
     */
    private fun ensureForeground(): Notification {
        // Builds at most once while mNotification is non-null; concurrent callers get the same
        // instance.
        synchronized(lock) {
            if (mNotification == null) {
                val builder: NotificationCompat.Builder

                createNotificationChannel()
                builder = NotificationCompat.Builder(
                    vpnService,
                    VPN_NOTIFICATION_CHANNEL_ID
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    @Suppress("DEPRECATION")
                    builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                }
                // Views are always built for state 2 here, whatever the provider's current state.
                mBigContentView = viewProvider.getBigContentView(2)
                mSmallContentView = viewProvider.getContentView(2)

                builder.setSmallIcon(viewProvider.state)
                    .setContentIntent(contentIntent)
                    .setCustomContentView(mSmallContentView)
                    .setCustomBigContentView(mBigContentView)
                val notification = builder.build()

                // Plain assignment replaces every flag the builder set with FLAG_ONGOING_EVENT
                // alone.
                @Suppress("DEPRECATION")
                notification.flags = Notification.FLAG_ONGOING_EVENT

                // From API 34 startForeground takes a foreground service type; older versions use
                // the two-argument form.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    vpnService.startForeground(1001, notification)
                } else {
                    vpnService.startForeground(
                        1001,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE,
                    )
                }
                mNotification = notification

            }
            return mNotification!!
        }
    }

    /**
     * 获取大内容视图
     *
     * @param connectionState 连接状态
     * @return RemoteViews? 远程视图对象
     */
    override fun getBigContentView(connectionState: Int): RemoteViews? {
        return viewProvider.getBigContentView(connectionState)
    }

    override fun onConnectionDataUpdate(data: Bundle) {
        // -10 marks a missing key, so a bundle without a state is ignored; only state 2 is acted
        // on below.
        var state: Int = data.getInt("com.qolma.shigatse.BUNDLE_KEY_STATE", -10)
        if (state == -10)
            return
        if (state == 2) {
            // When disabled, foreground is stopped and notification 1001 cancelled in the scope,
            // and the cache is cleared so a later enable rebuilds it.
            if (!this.enableNotification) {
                if (mNotification != null) {
                    coroutineScope.launch {
                        delay(0)
                        vpnService.stopForeground(true)
                        val notificationMgr =
                            vpnService.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                        notificationMgr?.cancel(1001)
                    }
                }
                mNotification = null
                return
            }
            // Rebuild when the bundle flag is true or nothing is cached yet, e.g. on the first
            // state-2 update after showNotification ran with another state.
            if (data.getBoolean("com.qolma.shigatse.BUNDLE_KEY_FIVE_MINUTES", false) || mNotification == null) {
                //we need to regen the new notification
                synchronized(lock) {
                    mNotification = null
                    ensureForeground()
                }
            }

            // The provider gets the saved state-2 views and the incoming data before the
            // notification is posted again.
            this.onNotificationUpdate(2, mBigContentView, mSmallContentView, data)
            val notificationMgr =
                vpnService.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationMgr != null) {
                try{
                    // Same id as startForeground, so the foreground notification is replaced in
                    // place rather than duplicated.
                    notificationMgr.notify(1001, mNotification)
                } catch (e: RuntimeException) {
                    InternalLogger.e { "NotificationDelegateError: ${e.message}" }
                    synchronized(lock) {
                        mNotification = null
                        ensureForeground()
                    }
                }
            }
            InternalLogger.d { "onConnectionDataUpdate in notification delegate" }
        }
    }

    /**
     * 显示VPN通知
     *
     * 根据通知级别显示或隐藏通知，并设置相应的超时处理
     *
     * @param state 当前连接状态
     * @param notificationLevelToSet 通知级别
     * @param pendingIntent 通知点击的PendingIntent
     */
    fun showNotification(
        state: Int,
        notificationLevelToSet: Int,
        pendingIntent: PendingIntent,
    ) {
        // compareAndSet succeeds only on the first call, so that call always proceeds; later calls
        // proceed only while enableNotification is true. Example: disabled, first call true,
        // second call false.
        val shouldShowNotification = isNotificationShowing.compareAndSet(false, true) || this.enableNotification
        if (!shouldShowNotification) {
            InternalLogger.d { "showNotification state=$state in notification delegate" }
            return
        }
        InternalLogger.d {
            "showNotification state=$state" +
                    " enableNotification=$enableNotification" +
                    " shouldShowNotification=$shouldShowNotification in notification delegate"
        }


        val builder: NotificationCompat.Builder

        createNotificationChannel()
        builder = NotificationCompat.Builder(
            vpnService, VPN_NOTIFICATION_CHANNEL_ID
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            @Suppress("DEPRECATION")
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }
        // Views come from the requested state; only state-2 views are cached for later updates.
        val bigContentView = viewProvider.getBigContentView(state)
        val smallContentView = viewProvider.getContentView(state)

        //save content views
        if (state == 2) {
            mBigContentView = bigContentView
            mSmallContentView = smallContentView
        }

        // The level reaches the provider only through this bundle.
        val bundle = Bundle()
        bundle.putInt("com.qolma.shigatse.INTENT_KEY_NOTIFICATION_LEVEL", notificationLevelToSet)
        this.onNotificationUpdate(state, bigContentView, smallContentView, bundle)

        builder.setSmallIcon(viewProvider.state)
            .setContentIntent(pendingIntent)
            .setCustomContentView(smallContentView)
            .setCustomBigContentView(bigContentView)
        val notification = builder.build()

        @Suppress("DEPRECATION")
        notification.flags = Notification.FLAG_ONGOING_EVENT

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            vpnService.startForeground(1001, notification)
        } else {
            vpnService.startForeground(
                1001,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE,
            )
        }
        // Later state-2 updates in onConnectionDataUpdate re-post this instance.
        mNotification = notification

        // Level 2 with state 2 keeps the notification and cancels pending removals; level 2 with
        // another state and level 1 schedule removal; level 3 only cancels pending removals; other
        // levels leave it posted.
        when (notificationLevelToSet) {
            2 -> {
                if (state == 2) {
                    // Cancelling only the children stops pending removals while the scope stays
                    // usable for later launches, such as removeNotificationAsync and the disable
                    // path in onConnectionDataUpdate.
                    coroutineScope.coroutineContext.cancelChildren()
                    return
                }
                removeNotificationAsync(this)
            }

            1 -> removeNotificationAsync(this)

            3 -> coroutineScope.coroutineContext.cancelChildren()
        }
    }

    /**
     * Removal helper lives here but runs in the given delegate's scope.
     */
    companion object {
        @RequiresApi(api = Build.VERSION_CODES.O)
        internal const val VPN_NOTIFICATION_CHANNEL_ID = "VPN_NOTIFICATION_CHANNEL_ID"

        /**
         * 异步移除通知
         *
         * @param delegate 通知委托对象
         * @param shouldRemoveImmediately 是否立即移除
         */
        private fun removeNotificationAsync(
            delegate: NotificationDelegate,
            shouldRemoveImmediately: Boolean = false,
        ) {
            // Launching in the delegate's scope lets cancelChildren in showNotification cancel
            // this removal while it is still in delay.
            delegate.coroutineScope.launch {
                val removalTimeInMillis =
                    if (shouldRemoveImmediately) 0L else {
                        // Callers here use the default, so the wait is 5000 ms on API 29 and above
                        // and 2000 ms below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                5000L
                        else
                                2000L
                    }
                    delay(removalTimeInMillis)
                    // Stops foreground and removes its notification, then cancels id 1001 through
                    // the manager as well.
                    delegate.vpnService.stopForeground(true)
                    val mgr =
                        delegate.vpnService.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    mgr?.cancel(1001)
                }
        }
    }
}
