/*
 * Logs the selected port, read from the ref when the line is built.
 */
package app.qos

import kotlin.jvm.internal.Ref

class SelectedPortLog(private val portRef: Ref.IntRef) : Function0<Any> {
    override fun invoke(): Any {
        return "选择的可用端口: ${portRef.element}"
    }
}
