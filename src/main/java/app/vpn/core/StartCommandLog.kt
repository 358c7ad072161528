package app.vpn.core

import android.content.Intent

/**
 * onStartCommand 内打印 "onStartCommand $action on thread=$id" 的日志。
 */
internal class StartCommandLog(
    private val intent: Intent?,
) : () -> String {
    /**
     * If the intent is null, its action prints as null.
     */
    override fun invoke(): String =
        "onStartCommand ${intent?.action} on thread=${Thread.currentThread().id}"
}
