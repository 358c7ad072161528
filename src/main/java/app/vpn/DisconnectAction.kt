package app.vpn

internal class DisconnectAction(
    private val manager: VpnDelegate,
    private val id: Int
) {
    // Yields null when no service binder is available.
    suspend operator fun invoke(): Unit? {
        // A non-null result means stop(id) was invoked on a binder.
        return manager.getVpnBinder()?.stop(id)
    }
}
