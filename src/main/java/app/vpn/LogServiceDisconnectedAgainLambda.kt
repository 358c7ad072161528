/*
 * Returns the fixed text "onServiceDisconnected" each time it is invoked.
 */
package app.vpn

/**
 * onServiceDisconnected
 */
internal class LogServiceDisconnectedAgainLambda() : () -> Any {
    override fun invoke(): String {
        return "onServiceDisconnected"
    }
}
