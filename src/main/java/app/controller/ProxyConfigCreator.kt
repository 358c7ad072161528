/*
 * Rebuilds an AppSpec from a Parcel by reading an int mode, a string list, six byte-encoded flags
 * and two nested parcelables, in that order. The order must match the one the writer used, or
 * values land in the wrong fields.
 */
package app.controller

import android.os.Parcel
import android.os.Parcelable
import app.config2.DnsToIpModel
import app.proxy.model.ProxyConfig
import app.settings2.AppSpec

class ProxyConfigCreator : Parcelable.Creator<AppSpec> {
    override fun newArray(size: Int): Array<AppSpec?> = arrayOfNulls(size)
    override fun createFromParcel(parcel: Parcel): AppSpec {
        return AppSpec().apply {
            appsMode = parcel.readInt()
            parcel.readList(apps, String::class.java.classLoader)
            // Any nonzero byte reads as true.
            smoothCasting = parcel.readByte().toInt() != 0
            enableNotification = parcel.readByte().toInt() != 0
            dnsEnabled = parcel.readByte().toInt() != 0
            adsBlock = parcel.readByte().toInt() != 0
            proxyEnabled = parcel.readByte().toInt() != 0
            autoConnect = parcel.readByte().toInt() != 0
            dnsToIp = parcel.readParcelable(DnsToIpModel::class.java.classLoader)
            proxyServer = parcel.readParcelable(ProxyConfig::class.java.classLoader)
        }
    }
}
