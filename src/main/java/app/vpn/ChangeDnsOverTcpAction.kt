package app.vpn

internal class ChangeDnsOverTcpAction(private val service: VpnDelegate, private val enableTcp: Boolean) {
    suspend operator fun invoke() {
        val binder = service.getVpnBinder()
        // With no bound binder the call is skipped and enableTcp is not applied.
        binder?.changeVpnDnsOverTcp(enableTcp)
    }
}
