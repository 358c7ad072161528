/*
 * Defines the interface tokens for the VPN service binder and its callback binder, a service-side
 * view of the interface, and ServiceCallbackProxy. ServiceCallbackProxy turns each callback method
 * into a binder transaction on a remote IBinder. Every callback transaction starts with the
 * callback descriptor as its interface token, then writes the arguments in parameter order under a
 * fixed code. The receiving side must therefore read them in that same order.
 */
package rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;

/** The VPN service interface as both sides of its binder know it. */
public interface QomolangmaAidl extends VpnServiceInterface {
    String DESCRIPTOR = "oct.cvb.mcc.tr.IQomolangmaServiceInterface";
    String CALLBACK_DESCRIPTOR = "oct.cvb.mcc.tr.IQomolangmaServiceInterfaceCallback";

    /** The service side: code 14 arrives as setMode. */
    interface ServiceInterface extends QomolangmaAidl {
        void setMode(int mode);

        /**
         * On the service side, stop(reason) becomes setMode(reason), so both names reach the same
         * implementation.
         */
        @Override
        default void stop(int reason) {
            setMode(reason);
        }
    }

    interface ServiceCallback extends rpc.ServiceCallback {
    }

    /** A callback living in another process. */
    class ServiceCallbackProxy implements ServiceCallback {
        private final IBinder remote;

        public ServiceCallbackProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Flags 0 make this a blocking call that waits for the remote to return. readException
         * rethrows any exception the other side wrote into the reply. Both parcels are recycled
         * whatever happens, so callers must not touch data after this call.
         */
        private void call(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        private static Parcel start() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(CALLBACK_DESCRIPTOR);
            return data;
        }

        @Override
        public void onEvent(int reason, long duration, String traffic, String proxy, int adBlock) throws RemoteException {
            Parcel data = start();
            data.writeInt(reason);
            data.writeLong(duration);
            data.writeString(traffic);
            data.writeString(proxy);
            data.writeInt(adBlock);
            call(1, data);
        }

        @Override
        public void onStatus(String proxy) throws RemoteException {
            Parcel data = start();
            data.writeString(proxy);
            call(2, data);
        }

        @Override
        public void onRecord(String proxy, long duration, String traffic, String qos, int adBlock) throws RemoteException {
            Parcel data = start();
            data.writeString(proxy);
            data.writeLong(duration);
            data.writeString(traffic);
            data.writeString(qos);
            data.writeInt(adBlock);
            call(3, data);
        }

        @Override
        public void onDisconnecting() throws RemoteException {
            // Sends only the interface token; the code alone carries the event.
            call(4, start());
        }

        @Override
        public void onItems(String id, ArrayList<String> items) throws RemoteException {
            Parcel data = start();
            data.writeString(id);
            // writeStringList writes a null items list as -1, which reads back as null.
            data.writeStringList(items);
            call(5, data);
        }
    }
}
