/*
 * Lambda object returning a fixed message about an unavailable or dead VPN binder.
 */
package app.vpn

private object BinderNotAliveMessage : () -> String {
    override fun invoke(): String = "VPN binder is not available or not alive."
}
