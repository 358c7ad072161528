/*
 * Returns the constant log text "onServiceDisconnected" on every invocation.
 */
package app.vpn

/**
 * onServiceDisconnected
 */
internal class LogServiceDisconnectedLambda() : () -> Any {
    override fun invoke(): String {
        return "onServiceDisconnected"
    }
}
