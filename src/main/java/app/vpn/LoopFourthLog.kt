/*
 * Constant log message marking the fourth loop checkpoint, built only when invoked.
 */
package app.vpn

object LoopFourthLog : () -> Any {
    override fun invoke(): Any = ">>>>looping4"
}
