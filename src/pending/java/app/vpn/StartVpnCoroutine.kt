/*
 * Starts the native VPN engine on a TUN descriptor with proxy settings and returns the engine's
 * integer result. Reading start checks that host, password and method are present, takes the raw
 * fd out of tunDescriptor, then passes it to Xvp.instance.start with flags and proxy fields.
 * Failures are rethrown to the caller. Every read of start repeats the whole sequence, including
 * the detach.
 */
package app.vpn

import android.net.VpnService
import android.os.ParcelFileDescriptor
import app.proxy.model.LocalSockets
import app.proxy.model.ProxyConfig2
import att.mtr.vp.Xvp
import ctv.mcc.fakedns.Dxx
import ctv.mcc.fakedns.Rxx
import java.util.concurrent.CancellationException

class StartVpnCoroutine(
    private val tunDescriptor: ParcelFileDescriptor,
    private val vpnService: VpnService,
    private val rxxConfig: Rxx,
    private val dxxConfig: Dxx,
    private val globalMode: Boolean,
    private val proxySettings: ProxyConfig2,
    private val vpnSession: VpnProxyController,
    private val useSmoothCasting: Boolean
) {
    val start: Int
        get() {
            // log message objects are only referenced here, nothing is emitted
            NativeStartLog
            // detachFd hands ownership of the raw fd to the caller, so tunDescriptor no longer
            // closes it. It is detached after the null checks below run.
            val proxyHost = proxySettings.host ?: throw IllegalArgumentException("Proxy host cannot be null")
            val proxyPassword = proxySettings.password ?: throw IllegalArgumentException("Proxy password cannot be null")
            val proxyMethod = proxySettings.method ?: throw IllegalArgumentException("Proxy method cannot be null")
            // A missing field throws IllegalArgumentException before this line, so in that case
            // tunDescriptor still holds the fd.
            val detachedFd: Int = tunDescriptor.detachFd()
            return try {
                // Booleans are sent as ints: globalMode=false gives 1, isAuthenticated=true gives
                // 1, and useSmoothCasting=true gives 1. A null username, label or extra becomes an
                // empty string, and port and version are sent as text.
                Xvp.instance.start(
                    vpnService,
                    rxxConfig,
                    dxxConfig,
                    detachedFd,
                    if (!globalMode) 1 else 0,
                    1,
                    1500,
                    if (proxySettings.isAuthenticated) 1 else 0,
                    vpnSession.proxyPort,
                    0,
                    proxyHost,
                    proxySettings.port.toString(),
                    proxyPassword,
                    proxyMethod,
                    proxySettings.username ?: "",
                    proxySettings.version.toString(),
                    proxySettings.label ?: "",
                    proxySettings.extra ?: "",
                    LocalSockets.config.instance,
                    if (useSmoothCasting) 1 else 0
                ).also { result -> NativeStartDoneLog(result) }
            } catch (e: CancellationException) {
                // Coroutine cancellation in kotlinx is this same JVM class, so it lands here. This
                // branch must stay before the Exception catch, which would also match it.
                NativeStartCancelledLog
                // Rethrowing lets cancellation keep propagating to the caller.
                throw e
            } catch (e: Exception) {
                // Other failures are rethrown
                // unchanged.
                NativeStartErrorLog
                throw e
            }
        }
}
