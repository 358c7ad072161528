/*
 * Holds the mutable addresses and ports that describe the tunnel setup, as filled in by
 * LocalSockets.
 */
package app.proxy.model

data class TunnelConfig(
    var localSocks5Address: String,
    var localSocks5Port: Int,
    var localDnsAddress: String,
    var localDnsPort: Int,
    var tunAddress: String,
    var vpnNormalAddress: String,
    var vpnDnsAddress: String,
    var localUSSocks5Address: String,
    var localUSSocks5Port: Int
) {
    /**
     * Prints under the label Config rather than the class name, listing all nine fields in
     * declaration order.
     */
    override fun toString(): String {
        return "Config(localSocks5Address=$localSocks5Address, localSocks5Port=$localSocks5Port, localDnsAddress=$localDnsAddress, localDnsPort=$localDnsPort, tunAddress=$tunAddress, vpnNormalAddress=$vpnNormalAddress, vpnDnsAddress=$vpnDnsAddress, localUSSocks5Address=$localUSSocks5Address, localUSSocks5Port=$localUSSocks5Port)"
    }
}
