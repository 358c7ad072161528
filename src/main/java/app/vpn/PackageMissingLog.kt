/*
 * Deferred log message naming the service's package as not installed, read when invoked.
 */
package app.vpn

import android.net.VpnService

class PackageMissingLog(
    private val vpnService: VpnService
) : () -> Any {
    override fun invoke(): Any = "the ${vpnService.packageName} does not installed on device"
}
