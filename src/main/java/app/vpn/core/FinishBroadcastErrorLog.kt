package app.vpn.core

/**
 * 通知回调 callbacks 时 finishBroadcast 失败的错误日志
 * 例："callbacks.finishBroadcast Exception = ${exception.message}"
 */
internal class FinishBroadcastErrorLog(
    private val exception: Exception,
) : () -> String {
    /**
     * The text is built only when invoked, not when the object is constructed.
     */
    override fun invoke(): String = "callbacks.finishBroadcast Exception = ${exception.message}"
}
