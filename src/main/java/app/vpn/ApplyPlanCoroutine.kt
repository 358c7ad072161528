package app.vpn

internal class ApplyPlanCoroutine(private val service: VpnDelegate, private val restart: Boolean) {
    suspend operator fun invoke() {
        val binder = service.getVpnBinder()
        // With no bound binder the call is skipped and restart is not applied.
        binder?.setDebug(restart)
    }
}
