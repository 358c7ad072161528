/*
 * Binds a VpnClient to its remote service: on connect, the binder is resolved to a RemoteService,
 * linked for death notification and given the client's callback, and then the result channel
 * completes with true. Failure, binder death and disconnect all go through unbind, which
 * unregisters and unlinks while the binder is alive, then clears remoteService and resets
 * connectPhase to 0. Each of these three paths also reports a status code through
 * service.callback.onStatusChanged. The connect-failure and disconnect paths also complete the
 * result channel with false.
 */
package app.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import app.async.ResultChannel
import app.ipc.RemoteService
import app.text.EncodedText
import app.text.StringDecoder

class RemoteServiceConnection(
    val service: VpnClient,
    val callback: ResultChannel<Boolean>,
    val context: Context
) : ServiceConnection, IBinder.DeathRecipient {

    object ConnectedMessage : () -> String {
        override fun invoke() = StringDecoder.decode(-105338313345457L, EncodedText.encodedStrings) + Thread.currentThread().id
    }

    object DeathMessage : () -> String {
        override fun invoke() = StringDecoder.decode(-105282478770609L, EncodedText.encodedStrings)
    }

    object UnbindMessage : () -> String {
        override fun invoke() = StringDecoder.decode(-105127859947953L, EncodedText.encodedStrings)
    }

    object DisconnectedMessage : () -> String {
        override fun invoke() = StringDecoder.decode(-105462867397041L, EncodedText.encodedStrings)
    }

    override fun binderDied() {
        StringDecoder.decode(-104195852044721L, EncodedText.encodedStrings)
        DeathMessage
        service.log(StringDecoder.decode(-104247391652273L, EncodedText.encodedStrings))
        unbind()
        // Unlike the disconnect path, binder death does not complete the result channel; it only
        // reports status 7.
        service.callback.onStatusChanged(7, 0, null, null, 0)
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        StringDecoder.decode(-103998283549105L, EncodedText.encodedStrings)
        ConnectedMessage
        service.log(StringDecoder.decode(-103912384203185L, EncodedText.encodedStrings))
        try {
            // use the local implementation when in the same process, otherwise a binder proxy
            val local = binder.queryLocalInterface("oct.cvb.mcc.tr.IQomolangmaServiceInterface")
            service.remoteService = if (local is RemoteService) local else RemoteService.Stub.Proxy(binder)

            val serviceBinder = service.remoteService?.asBinder()
            serviceBinder?.linkToDeath(this, 0)
            // linkToDeath runs before the liveness check; a null or dead binder throws, so the
            // catch block unbinds, completes false and reports status 8.
            if (serviceBinder == null || !serviceBinder.isBinderAlive) {
                throw RemoteException(StringDecoder.decode(-104062708058545L, EncodedText.encodedStrings))
            }

            service.remoteService?.registerCallback(service.callback)

            // connectPhase becomes 2 only after every step above succeeded; unbind sets it back to
            // 0.
            service.connectPhase.set(2)
            callback.complete(true)
        } catch (e: Exception) {
            StringDecoder.decode(-98225847503281L, EncodedText.encodedStrings)
            unbind()
            callback.complete(false)
            service.callback.onStatusChanged(8, 0, null, null, 0)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        DisconnectedMessage
        service.log(StringDecoder.decode(-98152833059249L, EncodedText.encodedStrings))
        StringDecoder.decode(-98324631751089L, EncodedText.encodedStrings)
        UnbindMessage
        unbind()
        // The context also drops this connection; completion with false and status 6 happen in
        // finally whatever unbindService does.
        try {
            context.unbindService(this)
        } catch (e: RemoteException) {
            StringDecoder.decode(-97963854498225L, EncodedText.encodedStrings)
        } finally {
            callback.complete(false)
            service.callback.onStatusChanged(6, 0, null, null, 0)
        }
    }

    fun unbind() {
        val remote = service.remoteService
        // With no remote service held this does nothing, so calls after the first clear are
        // no-ops.
        if (remote != null) {
            // each way out of the block logs its own message
            var messageKey = -103611736492465L
            try {
                val binder = remote.asBinder()
                // On a dead binder, unregistering and unlinking are skipped, but finally still
                // clears remoteService and connectPhase.
                if (binder.isBinderAlive) {
                    remote.unregisterCallback(service.callback)

                    remote.asBinder().unlinkToDeath(this, 0)
                }
                // Reached only when nothing above threw, so finally logs the success message.
                messageKey = -105239529097649L
            } catch (e: Exception) {
                StringDecoder.decode(-103762060347825L, EncodedText.encodedStrings)
                service.log(StringDecoder.decode(-103676161001905L, EncodedText.encodedStrings) + e.message)
                messageKey = -103439937800625L
            } finally {
                service.remoteService = null
                service.connectPhase.set(0)
                service.log(StringDecoder.decode(messageKey, EncodedText.encodedStrings))
            }
        }
    }

}
