/*
 * Deferred log message stating that the given package is allowed to use the VPN.
 */
package app.vpn

class AllowAppLog(
    private val packageName: String
) : () -> Any {
    override fun invoke(): Any = "allow $packageName using vpn"
}
