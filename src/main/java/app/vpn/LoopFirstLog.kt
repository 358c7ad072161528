/*
 * Constant log message marking the first loop checkpoint, built only when invoked.
 */
package app.vpn

object LoopFirstLog : () -> Any {
    override fun invoke(): Any = ">>>>looping1"
}
