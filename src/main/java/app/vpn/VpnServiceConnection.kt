/*
 * Connects to the VPN service and keeps the delegate's binder and binding state in step with the
 * connection. On connect, the binder is linked for death notice and given the status notifier, and
 * binding state 2 plus true on the channel mark success. Any failure on that path cleans up, sends
 * false and emits event 8. Binder death and disconnection share the same cleanup, then emit events
 * 7 and 6 in turn.
 */
package app.vpn

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import kotlinx.coroutines.channels.Channel
import rpc.QomolangmaAidl
import rpc.QomolangmaAidlProxy
import rpc.VpnServiceInterface

internal class VpnServiceConnection(
    private val delegate: VpnDelegate,
    private val connectCallback: Channel<Boolean>,
    private val context: Context
) : ServiceConnection, IBinder.DeathRecipient {

    private fun cleanUpBinder() {
        val binderObj = delegate.binder ?: return
        try {
            // Unregistering and unlinking run only on a live binder; a dead one goes straight to
            // the reset.
            if (binderObj.asBinder().isBinderAlive) {
                binderObj.unregisterCallback(delegate.statusNotifier)
                binderObj.asBinder().unlinkToDeath(this, 0)
            }
        } catch (e: Exception) {
            delegate.log("sdk--VpnDelegate--cleanUpBinder error=${e.message}")
        } finally {
            // Because this runs in finally, a throwing unregister still leaves the binder null and
            // binding state 0.
            delegate.binder = null
            delegate.bindingState.set(0)
            delegate.log("sdk--VpnDelegate--cleanUpBinder finally")
        }
    }

    override fun binderDied() {
        delegate.log("sdk--VpnDelegate--binderDied")
        cleanUpBinder()
        delegate.statusNotifier.onEvent(7, 0L, null, null, 0)
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        delegate.log("sdk--VpnDelegate--onServiceConnected")
        try {
            // Same-process binders are used directly; remote ones are wrapped in a proxy.
            val local: IInterface? = service.queryLocalInterface("oct.cvb.mcc.tr.IQomolangmaServiceInterface")
            val binderObj: VpnServiceInterface = if (local is QomolangmaAidl) local else QomolangmaAidlProxy(service)
            delegate.binder = binderObj
            binderObj.asBinder().linkToDeath(this, 0)

            if (binderObj.asBinder().isBinderAlive) {
                binderObj.registerCallback(delegate.statusNotifier)
                delegate.bindingState.set(2)
                // trySend never suspends; if the channel cannot take the value, the value is
                // dropped.
                connectCallback.trySend(true)
            } else {
                throw RemoteException("binder is null")
            }
        } catch (e: Exception) {
            // The binder may already be stored and linked at this point, so cleanup resets it
            // before false is reported.
            cleanUpBinder()
            connectCallback.trySend(false)
            delegate.statusNotifier.onEvent(8, 0L, null, null, 0)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        delegate.log("sdk--VpnDelegate--onServiceDisconnected")
        cleanUpBinder()

        try {
            context.unbindService(this)
        } catch (e: RemoteException) {
        } finally {
            connectCallback.trySend(false)
            delegate.statusNotifier.onEvent(6, 0L, null, null, 0)
        }
    }
}
