/*
 * Keeps the VPN service's foreground notification in step with connection state.
 * ensureForegroundNotification and showNotification build it on one low-importance channel from
 * custom views supplied by the service, and post it with startForeground under id 1001. The cached
 * notification and CONNECTED views live in fields, and lock guards rebuilding them.
 * onConnectionDataUpdate reacts only to CONNECTED bundles: while isFirstUpdate holds, it refreshes
 * and re-posts the cached notification, and otherwise it launches a clear job and drops the cache.
 * The level given to showNotification decides whether clear jobs on the main-thread scope are
 * launched or cancelled.
 */
package app.vpn2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import app.controller.ConnectionListener
import app.notification.ClearNotificationJob
import app.notification.ConnectionUpdateLog
import app.notification.NotificationErrorLog
import app.notification.ShowNotificationDetailsLog
import app.notification.ShowNotificationStateLog
import app.tunnel.ProxyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class NotificationController(
    val context: ProxyVpnService,
    val viewProvider: ProxyVpnService,
    val contentIntent: PendingIntent
) : ConnectionListener, VpnStateListener {

    /**
     * A null value means the next ensureForegroundNotification call builds and posts a new
     * notification.
     */
    var notification: Notification? = null
    /**
     * Views for the CONNECTED state, reused when onConnectionDataUpdate re-posts.
     */
    var remoteViews: RemoteViews? = null
    var bigRemoteViews: RemoteViews? = null
    /**
     * Set by the first showNotification call; after that, calls go on only while isFirstUpdate is
     * true.
     */
    val started = AtomicBoolean(false)
    val lock = Any()
    var isFirstUpdate = true
    /**
     * SupervisorJob keeps one failing clear job from cancelling the scope, so cancelChildren can
     * later stop pending jobs without ending it.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Builds only when nothing is cached, so repeat calls do nothing; callers force a rebuild by
     * nulling notification under lock, and reentrant monitors let them call this while still
     * holding it.
     */
    fun ensureForegroundNotification() {
        synchronized(lock) {
            if (notification == null) {
                val channelId = "VPN_NOTIFICATION_CHANNEL_ID"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Notification channels exist only from API 26, so older platforms fail here.
                    throw IllegalStateException("createNotificationChannel 不能在 API 26（Android O）以下调用")
                }
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creates the channel once; later calls find it and reuse it.
                if (nm.getNotificationChannel(channelId) == null) {
                    val id = "VPN_NOTIFICATION_CHANNEL_ID"
                    val name = "VPN 通知"
                    val ch = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
                    ch.lightColor = Color.BLUE
                    ch.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    nm.createNotificationChannel(ch)
                }
                val builder = Notification.Builder(context, channelId)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    // From API 31 this asks the system to show the foreground notification at
                    // once.
                    builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                remoteViews = viewProvider.getCustomRemoteViews(ProxyVpnService.CONNECTED)
                bigRemoteViews = viewProvider.getCustomBigRemoteViews(ProxyVpnService.CONNECTED)
                builder.setSmallIcon(viewProvider.getSmallIcon())
                    .setContentIntent(contentIntent)
                    .setCustomBigContentView(bigRemoteViews)
                    .setCustomContentView(remoteViews)
                val built = builder.build()
                // Assigning replaces all builder-set flags with the ongoing flag alone.
                built.flags = Notification.FLAG_ONGOING_EVENT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    // API 34 needs the foreground service type passed explicitly; the shared id
                    // 1001 makes later notify calls replace this notification.
                    context.startForeground(1001, built, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
                else
                    context.startForeground(1001, built)
                notification = built
            }
            notification!!
        }
    }

    override fun getCustomBigRemoteViews(state: Int): RemoteViews =
        viewProvider.getCustomBigRemoteViews(state)

    override fun getCustomRemoteViews(state: Int): RemoteViews =
        viewProvider.getCustomRemoteViews(state)

    override fun getSmallIcon(): Int = viewProvider.getSmallIcon()

    override fun onConnectionDataUpdate(data: Bundle) {
        // -10 is a sentinel default, so a bundle with no state is ignored.
        val state = data.getInt("com.qolma.shigatse.BUNDLE_KEY_STATE", -10)
        if (state == -10) return
        when (state) {
            ProxyVpnService.CONNECTED -> {
                if (!isFirstUpdate) {
                    if (notification != null)
                        // Once past the first update, a clear job runs on the main scope and the
                        // cache is dropped.
                        scope.launch { ClearNotificationJob(true, this@NotificationController).clearNotification() }
                    notification = null
                } else {
                    // A set five-minute flag or a missing notification forces a rebuild before the
                    // views are refreshed.
                    if (data.getBoolean("com.qolma.shigatse.BUNDLE_KEY_FIVE_MINUTES", false) || notification == null) {
                        synchronized(lock) { notification = null; ensureForegroundNotification() }
                    }
                    val nSmall = remoteViews
                    val nBig = bigRemoteViews
                    // The cached views go to the provider with the incoming bundle before being
                    // re-posted under id 1001.
                    viewProvider.onUpdateRemoteViews(ProxyVpnService.CONNECTED, nBig, nSmall, data)
                    val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    if (nm != null) {
                        try {
                            nm.notify(1001, notification)
                        } catch (e: RuntimeException) {
                            NotificationErrorLog(e)
                            synchronized(lock) { notification = null; ensureForegroundNotification() }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onUpdateRemoteViews(state: Int, small: RemoteViews?, big: RemoteViews?, bundle: Bundle) {
        viewProvider.onUpdateRemoteViews(state, big, small, bundle)
    }

    fun showNotification(state: Int, level: Int, pendingIntent: PendingIntent) {
        // The compareAndSet lets only the first call through by itself; later calls need
        // isFirstUpdate to be true, and otherwise just log the state.
        val canUpdate = started.compareAndSet(false, true) || isFirstUpdate
        if (!canUpdate) { ShowNotificationStateLog(state); return }
        ShowNotificationDetailsLog(state, this, canUpdate)
        val channelId = "VPN_NOTIFICATION_CHANNEL_ID"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw IllegalStateException("createNotificationChannel 不能在 API 26（Android O）以下调用")
        }
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (nm.getNotificationChannel(channelId) == null) {
            val id = "VPN_NOTIFICATION_CHANNEL_ID"
            val name = "VPN 通知"
            val ch = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
            ch.lightColor = Color.BLUE
            ch.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            nm.createNotificationChannel(ch)
        }
        val builder = Notification.Builder(context, channelId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
        val nSmall = viewProvider.getCustomRemoteViews(state)
        val nBig = viewProvider.getCustomBigRemoteViews(state)
        // Only CONNECTED views are cached, because onConnectionDataUpdate re-posts only that
        // state.
        if (state == ProxyVpnService.CONNECTED) { remoteViews = nSmall; bigRemoteViews = nBig }
        // The level goes to the view provider inside the bundle.
        val b = Bundle().apply { putInt("com.qolma.shigatse.INTENT_KEY_NOTIFICATION_LEVEL", level) }
        viewProvider.onUpdateRemoteViews(state, nBig, nSmall, b)
        builder.setSmallIcon(viewProvider.getSmallIcon())
            .setContentIntent(pendingIntent)
            .setCustomBigContentView(nBig)
            .setCustomContentView(nSmall)
        val built = builder.build()
        built.flags = Notification.FLAG_ONGOING_EVENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            context.startForeground(1001, built, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        else
            context.startForeground(1001, built)
        notification = built
        // Level 1 always launches a clear job; level 2 does so unless connected, in which case it
        // cancels pending jobs; level 3 cancels them; other levels leave jobs alone. For example,
        // level 2 while CONNECTED cancels a job launched by an earlier level-1 call.
        when (level) {
            1 -> scope.launch { ClearNotificationJob(false, this@NotificationController).clearNotification() }
            2 -> {
                if (state == ProxyVpnService.CONNECTED) scope.coroutineContext.cancelChildren()
                else scope.launch { ClearNotificationJob(false, this@NotificationController).clearNotification() }
            }
            3 -> scope.coroutineContext.cancelChildren()
        }
    }
}
