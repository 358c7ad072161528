/*
 * Lazily builds a log text with the message of the exception raised while finishing a connect.
 */
package app.qos

import kotlin.jvm.functions.Function0

// finishConnect 异常日志
class FinishConnectErrorMessage(
    private val error: Exception
) : Function0<Any?> {
    override fun invoke(): Any? = "finish connect error=${error.message}"
}
