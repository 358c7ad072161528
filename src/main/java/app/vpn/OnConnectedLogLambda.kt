/*
 * Supplies the fixed log text for a connected callback when invoked.
 */
package app.vpn

object OnConnectedLogLambda : Function0<String> {

    override fun invoke(): String {
        return "mCallback.onConnected"
    }
}
