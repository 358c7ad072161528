/*
 * Formats a lookup error message with the network and the milliseconds since startTime, computed
 * when invoked.
 */
package app.qos

import android.net.Network

class VpnHostSearchLog(
    private val network: Network,
    private val startTime: Long
) : Function0<String> {
    override fun invoke(): String {
        return " find test vpn host on network=" + network + " error time=" + (System.currentTimeMillis() - startTime)
    }
}
