/*
 * Client-side contract for the VPN service binder: it covers state and ad-block log queries,
 * callback registration, QoS and ping-speed requests, connecting and stopping, and three on/off
 * settings. Each method is a cross-process call declared to throw RemoteException, which callers
 * must handle when the service process dies or the transaction fails.
 */
package rpc;

import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * Client view of the VPN service binder (descriptor oct.cvb.mcc.tr.IQomolangmaServiceInterface);
 * the transaction codes are those QomolangmaServiceStub.onTransact reads.
 */
public interface VpnServiceInterface extends IInterface {
    int getState() throws RemoteException;

    String getAdBlockLogs() throws RemoteException;

    void registerCallback(QomolangmaAidl.ServiceCallback cb) throws RemoteException;

    void unregisterCallback(QomolangmaAidl.ServiceCallback cb) throws RemoteException;

    void getProxyQosWithPlan(String key, List<String> list, String json) throws RemoteException;

    void getPingSpeedTest(String key, String value, boolean flag) throws RemoteException;

    void stopConnecting(boolean value) throws RemoteException;

    void connectVpn(List<String> servers, String json) throws RemoteException;

    void stop(int reason) throws RemoteException;

    void changeVpnDnsOverTcp(boolean value) throws RemoteException;

    void changeVpnNotification(boolean value) throws RemoteException;

    void setAutoReconnect(boolean value) throws RemoteException;
}
