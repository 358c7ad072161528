package rpc;

import android.os.IInterface;
import android.os.RemoteException;
import java.util.ArrayList;

/**
 * Callbacks the VPN service sends its clients (descriptor
 * oct.cvb.mcc.tr.IQomolangmaServiceInterfaceCallback, codes 1 to 5 in declaration order).
 */
public interface ServiceCallback extends IInterface {
    void onEvent(int reason, long duration, String traffic, String proxy, int adBlock) throws RemoteException;

    void onStatus(String proxy) throws RemoteException;

    void onRecord(String proxy, long duration, String traffic, String qos, int adBlock) throws RemoteException;

    void onDisconnecting() throws RemoteException;

    void onItems(String id, ArrayList<String> items) throws RemoteException;
}
