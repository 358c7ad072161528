package app.vpn.core

/**
 * 通知回调 callbacks 时 beginBroadcast 失败的错误日志
 * 例："***** onQosGet beginBroadcast Exception:${e.message}"
 */
internal class BeginBroadcastErrorLog(
    private val exception: Exception,
) : () -> String {
    /**
     * If the exception has no message, the text shows the word null.
     */
    override fun invoke(): String = "***** onQosGet beginBroadcast Exception:${exception.message}"
}
