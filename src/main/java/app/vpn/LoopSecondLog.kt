/*
 * Constant log message marking the second loop checkpoint, built only when invoked.
 */
package app.vpn

object LoopSecondLog : () -> Any {
    override fun invoke(): Any = ">>>>looping2"
}
