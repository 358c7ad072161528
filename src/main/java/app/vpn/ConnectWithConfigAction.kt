package app.vpn

import vpn.VpnManager
import app.connect.ConnectSpec

internal class ConnectWithConfigAction(
    private val owner: VpnManager,
    private val config: ConnectSpec,
    private val isQuickMode: Boolean
) {
    internal suspend operator fun invoke() {
        // Passes the owner's context, spec and quick-mode flag unchanged to the delegate.
        owner.delegate.connect(owner.context, config, isQuickMode)
    }
}
