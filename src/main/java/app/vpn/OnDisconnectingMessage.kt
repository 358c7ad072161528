/*
 * Lambda object returning the fixed log text for the disconnecting callback.
 */
package app.vpn

private object OnDisconnectingMessage : () -> String {
    override fun invoke(): String = "mCallback.onDisconnecting"
}
