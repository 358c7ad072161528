/*
 * Lazily supplies one fixed log text, the same on each invocation.
 */
package app.qos

import kotlin.jvm.functions.Function0

// 守卫返回日志
object QosGuardLogMessage : Function0<Any?> {
    override fun invoke(): Any? = "QosGuard RETURN 4 / 5"
}
