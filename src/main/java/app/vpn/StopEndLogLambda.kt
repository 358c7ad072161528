/*
 * Supplies the fixed log text marking the end of the delegate's stop.
 */
package app.vpn

object StopEndLogLambda : Function0<String> {

    override fun invoke(): String {
        return "VpnDelegate stop end"
    }
}
