/*
 * Log-message supplier returning a fixed line about the builder's DNS settings.
 */
package app.vpn.service

object BuilderDnsLog : () -> String {
    override fun invoke(): String {
        return "builder dns server=10.20.211.1 DynamicConfig.getVpnNormalAddress()=172.19.0.1"
    }
}
