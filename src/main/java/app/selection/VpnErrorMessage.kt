/*
 * Supplies the fixed error message for failed VPN service preparation.
 */
package app.selection

object VpnErrorMessage : () -> String {
    override fun invoke(): String {
        return "error preparing vpn service!"
    }

}
