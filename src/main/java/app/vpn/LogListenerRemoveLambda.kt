/*
 * Returns the fixed log text "qolmaListeners remove" on every call.
 */
package app.vpn

/**
 * qolmaListeners remove
 */
internal class LogListenerRemoveLambda() : () -> Any {
    override fun invoke(): String {
        return "qolmaListeners remove"
    }
}
