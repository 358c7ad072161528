/*
 * Calls owner.connect with null, null and false and returns its Boolean result.
 */
package app.vpn

private class ConnectContinuation2(
    private val owner: VpnDelegate,
) {
    suspend fun resume(): Boolean {
        return owner.connect(null, null, false)
    }

}
