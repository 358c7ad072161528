/*
 * Server side of the same Binder interface. The constructor registers this object under that
 * interface descriptor. onTransact lets Binder handle system transaction codes first, checks the
 * interface token on user codes, and then passes the code with its parcels to handleTransaction,
 * which subclasses implement.
 */
package app.referrer2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerStub extends Binder implements IInterface {
    public InstallReferrerStub() {
        attachInterface(this, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user transaction range are handled by Binder itself first
        if (code > LAST_CALL_TRANSACTION) {
            // A true result means Binder already handled a system code, so the subclass is not
            // consulted.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Rejects parcels whose leading token does not match the registered descriptor, before
            // any argument is read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply);
    }

    /**
     * Receives the transaction code and both parcels. The return value becomes the result of
     * onTransact, telling Binder whether the code was recognised.
     */
    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply);
}
