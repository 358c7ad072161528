/*
 * Receives service callbacks over a Binder and turns them into state changes and listener calls on
 * the owning VpnDelegate. onTransact unpacks each call from the Parcel and dispatches codes 1 to 5
 * to their handlers. Stop, disconnecting, connecting and connected events move onto the main
 * dispatcher through the owner's scope before they touch vpnStatus, statusLiveData or the
 * listeners. onItems runs on the calling thread and hands the parsed proxies to the channel of a
 * matching pending request.
 */
package app.vpn

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import connection.Traffic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rpc.QomolangmaAidl

internal class QosCallbackStub(
    private val owner: VpnDelegate,
) : QomolangmaAidl.ServiceCallback, Binder() {
    //为aidl的远程回调实现服务端callback

    init {
        // Registers this object under the descriptor, so queryLocalInterface returns it and
        // incoming tokens are checked against the same string.
        attachInterface(this, "oct.cvb.mcc.tr.IQomolangmaServiceInterfaceCallback")
    }

    override fun asBinder(): IBinder {
        return this
    }

    override fun onEvent(
        reason: Int,
        bytesSinceLastCallback: Long,
        jsonTraffic: String?,
        jsonProxy: String?,
        adBlockCount: Int,
    ) {
        // Binder calls usually arrive on a pool thread; Main.immediate runs the block at once on
        // the main thread and otherwise posts it there.
        owner.launch(Dispatchers.Main.immediate) {
            owner.vpnStatus.getAndSet(0)
            owner.statusLiveData.value = owner.vpnStatus.get()
            // Gson returns null for a null JSON string, so listeners can receive null traffic or
            // proxy.
            val realTraffic = owner.gson.fromJson(jsonTraffic, Traffic::class.java)
            val realProxy = owner.gson.fromJson(jsonProxy, ServerConfig::class.java)
            LogStopReasonLambda(reason, realTraffic, realProxy, adBlockCount)
            owner.listeners.forEach {
                //先通知监听者们
                it.onStop(
                    reason,
                    bytesSinceLastCallback,
                    realTraffic,
                    realProxy,
                    adBlockCount
                )
            }
        }
    }


    override fun onDisconnecting() {
        owner.launch(Dispatchers.Main.immediate) {
            NotifyDisconnectingListeners(owner).run()
        }
    }

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // first to last call transaction
        if (code >= 1 && code <= 16777215) {
            // Inside the call range, a caller whose interface token differs from this descriptor
            // makes enforceInterface throw a SecurityException.
            data.enforceInterface("oct.cvb.mcc.tr.IQomolangmaServiceInterfaceCallback")
        }
        // interface transaction
        if (code == 1598968902) {
            reply!!.writeString("oct.cvb.mcc.tr.IQomolangmaServiceInterfaceCallback")
            return true
        }
        when (code) {
            1 -> {
                // Arguments are read left to right, in the order the caller wrote them; reordering
                // these reads would shift every later value.
                onEvent(data.readInt(), data.readLong(), data.readString(), data.readString(), data.readInt())
                reply!!.writeNoException()
            }
            2 -> {
                onStatus(data.readString())
                reply!!.writeNoException()
            }
            3 -> {
                onRecord(data.readString(), data.readLong(), data.readString(), data.readString(), data.readInt())
                reply!!.writeNoException()
            }
            4 -> {
                onDisconnecting()
                reply!!.writeNoException()
            }
            5 -> {
                // createStringArrayList yields null when a null list was written, and onItems then
                // sends an empty list.
                onItems(data.readString(), data.createStringArrayList())
                reply!!.writeNoException()
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
        return true
    }


    override fun onStatus(jsonPlannedConfig: String?) {
        owner.launch(Dispatchers.Main.immediate) {
            NotifyConnectingSuspend(owner, jsonPlannedConfig)(this)
        }
    }

    override fun onRecord(
        jsonTraffic: String?,
        secondsSinceLastCallback: Long,
        jsonRealProxy: String?,
        jsonMessage: String?,
        adRemoved: Int,
    ) {
        owner.launch(Dispatchers.Main.immediate) {
            NotifyConnectedSuspend(
                owner, jsonRealProxy, jsonTraffic, jsonMessage,
                secondsSinceLastCallback, adRemoved
            )(this)
        }
    }

    /**
     * Unlike the other callbacks, this one runs directly on the binder thread; a null plan name or
     * an empty pendingRequests drops the items.
     */
    override fun onItems(planName: String?, items: ArrayList<String>?) {
        if (planName == null) {
            return
        }
        if (!owner.pendingRequests.isEmpty()) {
            LogQosResultLambda()
            LogQosResultLookupLambda(owner, planName)
            //监听器下载与工作线程分开不在一个县城提交，需要从listener集合区分对应哪组数据，而不是listener本身
            val proxies =
                items?.map { owner.gson.fromJson(it, ProxyServerInfo::class.java) }
            // Only the first request with this name receives the result. Its channel holds one
            // reply, so trySend never suspends this binder call and delivers a result that
            // arrives before the requester waits for it.
            val mission = owner.pendingRequests.find { (name, channel) ->
                name == planName
            }
            // If no request has this name, or the matching one has no channel, the parsed result
            // goes unused; the matched entry stays in pendingRequests.
            mission?.let {
                val (name, channel) = mission
                channel?.trySend(proxies ?: listOf<ProxyServerInfo>())
            }
        }
    }


}
