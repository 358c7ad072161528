/*
 * Constant log message marking a clean step, built only when invoked.
 */
package app.vpn

object CleanLog : () -> Any {
    override fun invoke(): Any = ">>>>Clean"
}
