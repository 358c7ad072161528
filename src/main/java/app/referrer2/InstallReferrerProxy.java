/*
 * Client side of a Binder interface named by the descriptor set in the constructor. obtainRequest
 * returns a Parcel that already starts with that interface token, and callers write their
 * arguments into it. sendRequest then runs transaction code 1 on the remote binder and returns the
 * reply Parcel once any exception written by the other side has been rethrown. The returned reply
 * belongs to the caller.
 */
package app.referrer2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public InstallReferrerProxy(IBinder remote) {
        this.remote = remote;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel sendRequest(Parcel data) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            // Flags 0 make this a two-way call, so it blocks until the reply is filled in.
            remote.transact(1, data, response, 0);
            // If the remote side wrote an exception into the reply, this rethrows it here.
            response.readException();
        } catch (RuntimeException e) {
            // On a runtime failure the reply is recycled before rethrowing. The finally block
            // recycles the request on every path, so callers must not reuse the Parcel they passed
            // in.
            response.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return response;
    }
}
