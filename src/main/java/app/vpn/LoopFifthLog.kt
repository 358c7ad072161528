/*
 * Constant log message marking the fifth loop checkpoint, built only when invoked.
 */
package app.vpn

object LoopFifthLog : () -> Any {
    override fun invoke(): Any = ">>>>looping5"
}
