/*
 * Constant log message marking a loop pass, built only when invoked.
 */
package app.vpn

object LoopLog : () -> Any {
    override fun invoke(): Any = ">>>>looping"
}
