/*
 * Constant log message marking the start of the replace step.
 */
package app.vpn

object ReplaceStartLog : () -> Any {
    override fun invoke(): Any = ">>>>replace other start"
}
