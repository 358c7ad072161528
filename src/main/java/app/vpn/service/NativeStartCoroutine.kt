/*
 * Passes a tunnel descriptor plus ServerConfig and controller settings to Xvp.start and returns
 * its integer result unchanged. On success the descriptor belongs to native code; on any
 * exception, including cancellation or a null host, password or method, it is closed here and the
 * exception rethrown.
 */
package app.vpn.service

import android.os.ParcelFileDescriptor
import att.mtr.vp.Xvp
import app.controller.TunnelController
import app.tunnel.ProxyVpnService
import app.proxy.model.LocalSockets
import ctv.mcc.txx.Dxx
import ctv.mcc.txx.Rxx
import app.config2.ServerConfig
import java.util.concurrent.CancellationException

suspend fun nativeStartCoroutine(
    pfd: ParcelFileDescriptor,
    vpnService: ProxyVpnService,
    rxHandler: Rxx,
    dxHandler: Dxx,
    bypass: Boolean,
    serverConfig: ServerConfig,
    tunnelController: TunnelController,
    forceFix: Boolean
): Int {
    NativeStartLog
    var result: Int

    // After detaching, pfd no longer owns the descriptor, so only native code or the handlers
    // below close it.
    val fd = pfd.detachFd()
    try {
        // bypass maps inversely, true to 0 and false to 1; null UDP fields become empty strings.
        result = Xvp.start(
            vpnService,
            rxHandler,
            dxHandler,
            fd,
            if (bypass) 0 else 1,
            1,
            1500,
            if (serverConfig.pretendHeader) 1 else 0,
            tunnelController.port, 0,
            serverConfig.host ?: throw IllegalArgumentException("Proxy host cannot be null"),
            serverConfig.port.toString(),
            serverConfig.pass ?: throw IllegalArgumentException("Proxy password cannot be null"),
            serverConfig.method ?: throw IllegalArgumentException("Proxy method cannot be null"),
            serverConfig.udpHost ?: "",
            serverConfig.udpPort.toString(),
            serverConfig.udpPass ?: "",
            serverConfig.udpMethod ?: "",
            LocalSockets.config.toString(),
            if (forceFix) 1 else 0,
        )

    } catch (e: CancellationException) {
        NativeStartCancelledLog
        // runCatching keeps a close failure from replacing the exception that is rethrown.
        runCatching { ParcelFileDescriptor.adoptFd(fd).close() }
        throw e // 抛出取消异常
    } catch (e: Exception) {
        NativeStartErrorLog
        runCatching { ParcelFileDescriptor.adoptFd(fd).close() }
        throw e
    }
    return result
}
