/*
 * Binds the VPN service, suspends until the returned channel delivers the authorization flag,
 * stores bindingState 2 if authorized or 0 otherwise, and returns the flag.
 */
package app.vpn

internal class ReceiveBooleanCoroutine(
    private val service: VpnDelegate,
) {
    suspend operator fun invoke(): Boolean {
        // bind service
        val channel = VpnDelegate.bindVpnService(service, service.context)
        val authorized = channel.receive() // wait authorized
        service.bindingState.set(
            if (authorized) {
                2
            } else {
                0
            }
        )
        return authorized
    }


}
