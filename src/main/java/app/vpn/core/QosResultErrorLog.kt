package app.vpn.core

/**
 * 通知回调 callbacks 时 onQosResult 失败的错误日志
 * 例："***** onQosGet onQosResult Exception:${e.message}"
 */
internal class QosResultErrorLog(
    private val exception: Exception,
) : () -> String {
    /**
     * Null exception messages appear as null in the produced text.
     */
    override fun invoke(): String = "***** onQosGet onQosResult Exception:${exception.message}"
}
