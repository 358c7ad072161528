/*
 * Client-side proxy for the VPN service binder. Each method writes the service descriptor as the
 * interface token, then its arguments, and makes a blocking transaction under a fixed code. call
 * returns the reply parcel: getState and getAdBlockLogs read it before recycling it, and send
 * recycles it at once for methods with no result. Booleans travel as the ints 1 or 0, and code 14
 * carries stop's reason.
 */
package rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/** The VPN service binder as a client in another process sees it. */
public class QomolangmaAidlProxy implements VpnServiceInterface {
    private final IBinder remote;

    public QomolangmaAidlProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The request parcel is recycled in every case. On success the caller owns the returned reply
     * and must recycle it. When the transaction or readException throws, the reply is recycled
     * here before the exception is rethrown.
     */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(QomolangmaAidl.DESCRIPTOR);
        return data;
    }

    /**
     * Used for calls without a result: call only checks the reply for an exception, and then the
     * reply is recycled.
     */
    private void send(int code, Parcel data) throws RemoteException {
        call(code, data).recycle();
    }

    private void sendInt(int code, int value) throws RemoteException {
        Parcel data = start();
        data.writeInt(value);
        send(code, data);
    }

    @Override
    public int getState() throws RemoteException {
        // Reads one int from the reply; call has already thrown any exception the service
        // reported.
        Parcel reply = call(1, start());
        int state = reply.readInt();
        reply.recycle();
        return state;
    }

    @Override
    public String getAdBlockLogs() throws RemoteException {
        Parcel reply = call(6, start());
        String name = reply.readString();
        reply.recycle();
        return name;
    }

    @Override
    public void registerCallback(QomolangmaAidl.ServiceCallback cb) throws RemoteException {
        Parcel data = start();
        // A null callback is sent as a null binder rather than failing locally.
        data.writeStrongBinder(cb == null ? null : cb.asBinder());
        send(7, data);
    }

    @Override
    public void unregisterCallback(QomolangmaAidl.ServiceCallback cb) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(cb == null ? null : cb.asBinder());
        send(8, data);
    }

    @Override
    public void getProxyQosWithPlan(String key, List<String> list, String json) throws RemoteException {
        Parcel data = start();
        data.writeString(key);
        data.writeStringList(list);
        data.writeString(json);
        send(10, data);
    }

    @Override
    public void getPingSpeedTest(String key, String value, boolean flag) throws RemoteException {
        Parcel data = start();
        data.writeString(key);
        data.writeString(value);
        data.writeInt(flag ? 1 : 0);
        send(11, data);
    }

    @Override
    public void stopConnecting(boolean value) throws RemoteException {
        sendInt(12, value ? 1 : 0);
    }

    @Override
    public void connectVpn(List<String> servers, String json) throws RemoteException {
        Parcel data = start();
        data.writeStringList(servers);
        data.writeString(json);
        send(13, data);
    }

    @Override
    public void stop(int reason) throws RemoteException {
        sendInt(14, reason);
    }

    @Override
    public void changeVpnDnsOverTcp(boolean value) throws RemoteException {
        sendInt(15, value ? 1 : 0);
    }

    @Override
    public void changeVpnNotification(boolean value) throws RemoteException {
        sendInt(16, value ? 1 : 0);
    }

    @Override
    public void setAutoReconnect(boolean value) throws RemoteException {
        Parcel data = start();
        data.writeInt(value ? 1 : 0);
        // A second int, always 0, follows the flag, so this transaction carries two ints.
        data.writeInt(0);
        send(18, data);
    }
}
