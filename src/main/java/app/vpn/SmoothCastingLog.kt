/*
 * Constant log message noting that smooth casting was enabled on the builder.
 */
package app.vpn

object SmoothCastingLog : () -> Any {
    override fun invoke(): Any = "builder smoothCasting"
}
