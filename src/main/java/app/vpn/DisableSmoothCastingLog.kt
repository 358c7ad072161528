/*
 * Constant log message noting that smooth casting was disabled on the builder.
 */
package app.vpn

object DisableSmoothCastingLog : () -> Any {
    override fun invoke(): Any = "builder disable smoothCasting"
}
