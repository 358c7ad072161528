package app.tunnel

import android.app.PendingIntent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowParcelFileDescriptor
import java.io.FileDescriptor

/**
 * Plays the OS for VpnService.Builder under Robolectric, which has no tun: records the
 * configuration and hands back the read end of a pipe as the tun; `tunWriter` is the other end,
 * where a test writes what apps would send into the tunnel.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject
    lateinit var builder: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int) = record("address $address/$prefixLength")

    @Implementation
    fun addRoute(address: String, prefixLength: Int) = record("route $address/$prefixLength")

    @Implementation
    fun addDnsServer(address: String) = record("dns $address")

    @Implementation
    fun setMtu(mtu: Int) = record("mtu $mtu")

    @Implementation
    fun setSession(session: String) = record("session $session")

    @Implementation
    fun setConfigureIntent(intent: PendingIntent) = record("configureIntent")

    @Implementation
    fun addDisallowedApplication(packageName: String) = record("disallowed $packageName")

    @Implementation
    fun addAllowedApplication(packageName: String) = record("allowed $packageName")

    @Implementation
    fun allowBypass() = record("allowBypass")

    @Implementation
    fun establish(): ParcelFileDescriptor {
        val pipe = ParcelFileDescriptor.createPipe()
        tunWriter = ParcelFileDescriptor.AutoCloseOutputStream(pipe[1])
        return pipe[0]
    }

    private fun record(line: String): VpnService.Builder {
        config.add(line)
        return builder
    }

    companion object {
        val config = mutableListOf<String>()
        var tunWriter: ParcelFileDescriptor.AutoCloseOutputStream? = null
    }
}

/**
 * detachFd as the OS does it: the caller owns the number from now on. The descriptor forgets it,
 * so the JVM's cleaner doesn't close it a second time once the engine has, when the number may
 * already belong to another socket.
 */
@Implements(ParcelFileDescriptor::class)
class ShadowTunDescriptor : ShadowParcelFileDescriptor() {
    @Implementation
    fun detachFd(): Int {
        val fd = getFd()
        val descriptor = getFileDescriptor()
        FileDescriptor::class.java.getDeclaredMethod("unregisterCleanup").apply { isAccessible = true }.invoke(descriptor)
        FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }.setInt(descriptor, -1)
        return fd
    }
}
