/*
 * Exposes a VPN service to other processes as an Android Binder, decoding numbered transactions
 * and sending each to a matching method. Calls that return a value (state, local DNS and SOCKS5
 * host and port, ad-block logs) block the binder thread in runBlocking on the main dispatcher
 * until their handler finishes. Commands launch a coroutine on the main dispatcher and reply at
 * once, so the client gets its reply before the work is done. Every handler gets this stub,
 * through which it can reach serviceImpl and the callbacks list.
 */
package app.tunnel

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteCallbackList
import app.vpn.core.ChangeProxyAppsSuspend
import app.vpn.core.ChangeVpnDnsOverTcpJob
import app.vpn.core.ChangeVpnNotificationJob
import app.vpn.core.ConnectVpnSuspend
import app.vpn.core.GetAdBlockLogsSuspend
import app.vpn.core.GetLocalDnsHostJob
import app.vpn.core.GetLocalDnsPortJob
import app.vpn.core.GetLocalSocks5HostJob
import app.vpn.core.GetLocalSocks5PortSuspend
import app.vpn.core.GetProxyQosSuspend
import app.vpn.core.GetProxyQosWithPlanSuspend
import app.vpn.core.GetRunningStateSuspend
import app.vpn.core.PingSpeedTestCoroutine
import app.vpn.core.RegisterCallbackJob
import app.vpn.core.StopVpnWithIdJob
import app.vpn.core.UnregisterCallbackSuspend
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rpc.QomolangmaAidl

internal class QomolangmaServiceStub(
    internal val serviceImpl: ProxyVpnService
) : Binder(), QomolangmaAidl.ServiceInterface, CoroutineScope {
    init {
        // Registers this object for the descriptor, so queryLocalInterface with the same string in
        // this process returns the stub itself instead of a proxy.
        attachInterface(this, "oct.cvb.mcc.tr.IQomolangmaServiceInterface")
    }

    internal val gson = Gson()
    /**
     * Android's RemoteCallbackList keeps the registered client callbacks and drops an entry when
     * its hosting process dies.
     */
    internal val callbacks = RemoteCallbackList<QomolangmaAidl.ServiceCallback>()

    init {
        CoroutineScope(Job())
    }

    /**
     * The context has no Job, so coroutines launched here have no parent and this class never
     * cancels them as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.immediate

    override fun asBinder(): IBinder {
        return this
    }

    /**
     * Codes inside the user range must carry the interface token, and enforceInterface throws if
     * the token differs. Each handled code writes writeNoException first and then any result. For
     * example, code 4 replies with no exception and then the SOCKS5 port as an int, and the client
     * must read them in that order.
     */
    public override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("oct.cvb.mcc.tr.IQomolangmaServiceInterface")
        }
        // INTERFACE_TRANSACTION lies outside the user range, so no token is checked before the
        // descriptor is returned.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString("oct.cvb.mcc.tr.IQomolangmaServiceInterface")
            return true
        }
        when (code) {
            1 -> {
                val state = getState()
                reply!!.writeNoException()
                reply.writeInt(state)
            }
            2 -> {
                val port = getLocalDnsPort()
                reply!!.writeNoException()
                reply.writeInt(port)
            }
            3 -> {
                val host = getLocalSocks5HostJob()
                reply!!.writeNoException()
                reply.writeString(host)
            }
            4 -> {
                val port = getLocalSocks5Port()
                reply!!.writeNoException()
                reply.writeInt(port)
            }
            5 -> {
                val host = getLocalDnsHostJob()
                reply!!.writeNoException()
                reply.writeString(host)
            }
            6 -> {
                val logs = getAdBlockLogs()
                reply!!.writeNoException()
                reply.writeString(logs)
            }
            7 -> {
                // A caller in the same process gets its own callback object back. A remote
                // caller's binder is wrapped in a proxy. A null binder leaves cb null, and
                // registerCallback then does nothing.
                val binder = data.readStrongBinder()
                var cb: QomolangmaAidl.ServiceCallback? = null
                if (binder != null) {
                    val local = binder.queryLocalInterface("oct.cvb.mcc.tr.IQomolangmaServiceInterfaceCallback")
                    cb = if (local != null && local is QomolangmaAidl.ServiceCallback) {
                        local
                    } else {
                        QomolangmaAidl.ServiceCallbackProxy(binder)
                    }
                }
                registerCallback(cb)
                reply!!.writeNoException()
            }
            8 -> {
                val binder = data.readStrongBinder()
                var cb: QomolangmaAidl.ServiceCallback? = null
                if (binder != null) {
                    val local = binder.queryLocalInterface("oct.cvb.mcc.tr.IQomolangmaServiceInterfaceCallback")
                    cb = if (local != null && local is QomolangmaAidl.ServiceCallback) {
                        local
                    } else {
                        QomolangmaAidl.ServiceCallbackProxy(binder)
                    }
                }
                unregisterCallback(cb)
                reply!!.writeNoException()
            }
            9 -> {
                // Arguments must be read in the order the client wrote them: key string, package
                // list, then an int where nonzero means true. A null key throws at key!!.
                val key = data.readString()
                val packageList = data.createStringArrayList()
                val bypass = data.readInt() != 0
                changeProxyAppsJob(key!!, packageList, bypass)
                reply!!.writeNoException()
            }
            10 -> {
                // Kotlin evaluates arguments left to right, so the parcel is read as string,
                // string list, string, matching the parameter order.
                getProxyQosWithPlan(data.readString()!!, data.createStringArrayList(), data.readString())
                reply!!.writeNoException()
            }
            11 -> {
                getPingSpeedTest(data.readString()!!, data.readString(), data.readInt() != 0)
                reply!!.writeNoException()
            }
            12 -> {
                stopConnecting(data.readInt() != 0)
                reply!!.writeNoException()
            }
            13 -> {
                connectVpn(data.createStringArrayList(), data.readString())
                reply!!.writeNoException()
            }
            14 -> {
                // The mode int is passed to StopVpnWithIdJob; see setMode.
                setMode(data.readInt())
                reply!!.writeNoException()
            }
            15 -> {
                changeVpnDnsOverTcp(data.readInt() != 0)
                reply!!.writeNoException()
            }
            16 -> {
                changeVpnNotification(data.readInt() != 0)
                reply!!.writeNoException()
            }
            17 -> {
                // The list of apps to remove is read before the list to add, so the client must
                // write them in that order.
                val remove = data.createStringArrayList()
                val add = data.createStringArrayList()
                val autoSetProxy = data.readInt() != 0
                changeProxyApps(remove, add, autoSetProxy)
                reply!!.writeNoException()
            }
            18 -> {
                // both arguments are read and ignored
                data.readInt()
                data.readInt()
                reply!!.writeNoException()
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
        // Returning true tells Binder the code was handled. Unknown codes go to the superclass
        // above.
        return true
    }

    override fun getProxyQosWithPlan(key: String, list: MutableList<String>?, json: String?) {
        // A null json is passed as an empty string. The transaction replies before this coroutine
        // runs.
        launch { GetProxyQosWithPlanSuspend(list, this@QomolangmaServiceStub, key, json ?: "") }
    }

    override fun getAdBlockLogs(): String {
        // Blocks the calling thread until the main thread has produced the logs. A remote caller
        // waits that long.
        return runBlocking(Dispatchers.Main.immediate) { GetAdBlockLogsSuspend(this@QomolangmaServiceStub) }
    }

    override fun unregisterCallback(cb: QomolangmaAidl.ServiceCallback?) {
        // A null callback is ignored, so unregistering with a null binder is a no-op.
        launch { cb?.let { UnregisterCallbackSuspend(this@QomolangmaServiceStub, it) } }
    }

    /**
     * Blocks the binder thread until the handler returns on the main dispatcher, then converts its
     * result to Int for the reply.
     */
    override fun getState(): Int {
        return runBlocking(Dispatchers.Main.immediate) { GetRunningStateSuspend(this@QomolangmaServiceStub) }.toInt()
    }

    override fun registerCallback(cb: QomolangmaAidl.ServiceCallback?) {
        // The job object is invoked with the launched coroutine's own scope.
        launch { cb?.let { RegisterCallbackJob(this@QomolangmaServiceStub, it)(this) } }
    }

    override fun getPingSpeedTest(key: String, value: String?, v: Boolean) {
        // A null value becomes an empty string before the test object is built and run.
        launch { PingSpeedTestCoroutine(this@QomolangmaServiceStub, value ?: "", key, v).run() }
    }

    override fun setAutoReconnect(v: Boolean) {}

    override fun stopConnecting(value: Boolean) {
        // Unlike the other commands, this calls the service directly and synchronously on the
        // binder thread.
        serviceImpl.stopConnecting(value)
    }
    override fun connectVpn(msg: MutableList<String>?, json: String?) {
        launch { ConnectVpnSuspend(msg, this@QomolangmaServiceStub, json ?: "") }
    }

    override fun setMode(mode: Int) {
        // Despite the name, this launches StopVpnWithIdJob with the given mode.
        launch { StopVpnWithIdJob(this@QomolangmaServiceStub, mode)(this) }
    }

    override fun changeVpnDnsOverTcp(value: Boolean) {
        launch { ChangeVpnDnsOverTcpJob(this@QomolangmaServiceStub, value)(this) }
    }

    override fun changeVpnNotification(value: Boolean) {
        launch { ChangeVpnNotificationJob(this@QomolangmaServiceStub, value)(this) }
    }

    /**
     * Reached by transaction 9. The bypass flag and package list go to GetProxyQosSuspend.
     */
    private fun changeProxyAppsJob(key: String, packageList: ArrayList<String>?, bypass: Boolean) {
        launch { GetProxyQosSuspend(packageList, this@QomolangmaServiceStub, key, bypass) }
    }

    /**
     * Blocking getter like getState: the binder thread waits for the main-dispatcher result, then
     * converts it to Int.
     */
    private fun getLocalDnsPort(): Int {
        return runBlocking(Dispatchers.Main.immediate) { GetLocalDnsPortJob(this@QomolangmaServiceStub)(this) }.toInt()
    }

    private fun getLocalSocks5HostJob(): String {
        return runBlocking(Dispatchers.Main.immediate) { GetLocalSocks5HostJob(this@QomolangmaServiceStub)(this) }
    }

    private fun getLocalSocks5Port(): Int {
        return runBlocking(Dispatchers.Main.immediate) { GetLocalSocks5PortSuspend(this@QomolangmaServiceStub) }.toInt()
    }

    private fun getLocalDnsHostJob(): String {
        return runBlocking(Dispatchers.Main.immediate) { GetLocalDnsHostJob(this@QomolangmaServiceStub)(this) }
    }

    private fun changeProxyApps(
        remove: ArrayList<String>?,
        add: ArrayList<String>?,
        autoSetProxy: Boolean
    ) {
        // Null lists become empty lists, so the handler always gets non-null collections.
        launch { ChangeProxyAppsSuspend(this@QomolangmaServiceStub, remove.orEmpty(), add.orEmpty(), autoSetProxy) }
    }
}
