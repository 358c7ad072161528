/*
 * Exposes entry points of the native vptt library: the object's initializer loads the library, and
 * each call then passes a VpnService together with tunnel and proxy settings straight to native
 * code. Options such as protect, detach and verbose go across as Int values, not Boolean.
 */
package att.mtr.vp

import android.net.VpnService
import ctv.mcc.txx.Dxx
import ctv.mcc.txx.Rxx

// Bindings to libvptt; class and package names are fixed by the native library.
object Xvp {

    /**
     * Loading happens on first access to Xvp, so no external call can run before the library is
     * loaded; if loading fails, the object never finishes initializing.
     */
    init {
        System.loadLibrary("vptt")
    }
    external fun start(
        vpnService: VpnService,
        reporter: Rxx,
        domainByIp: Dxx,
        fd: Int,
        protect: Int,
        detach: Int,
        mtu: Int,
        pretendHeader: Int,
        dnsGatewayPort: Int,
        verbose: Int,
        server: String,
        serverPort: String,
        password: String,
        method: String,
        udpServer: String,
        udpServerPort: String,
        udpPassword: String,
        udpMethod: String,
        listen: String,
        ipv6FirstByStream: Int,
    ): Int

    external fun stop(): Boolean

    external fun speedTest(
        vpnService: VpnService,
        size: Int,
        timeout: Int,
        proxy: Array<String>
    ): String

    external fun speedTestSingle(
        vpnService: VpnService,
        proxy: String
    ): Int

    external fun speedTestStop(): Boolean
}
