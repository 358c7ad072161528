/*
 * Holds app-level switches, a mode number with a list of strings, and optional DNS-mapping and
 * proxy settings, and writes them to a Parcel. Booleans go out as single bytes, and the nested
 * models go through writeParcelable. Reading is left to ProxyConfigCreator, which must follow the
 * write order.
 */
package app.settings2

import android.os.Parcel
import android.os.Parcelable
import app.config2.DnsToIpModel
import app.proxy.model.ProxyConfig
import app.controller.ProxyConfigCreator

class AppSpec() : Parcelable {

    var appsMode: Int = 2
    val apps = ArrayList<String>()
    var smoothCasting = false
    var enableNotification: Boolean = true
    var dnsEnabled = false
    var adsBlock = false
    var proxyEnabled = false
    var autoConnect = false
    var dnsToIp: DnsToIpModel? = null
    var proxyServer: ProxyConfig? = null

    /**
     * Only appsMode, apps, smoothCasting, enableNotification and adsBlock appear; the other fields
     * are left out of the text.
     */
    override fun toString(): String {
        return "Spec(appsMode=$appsMode, apps=$apps, smoothCasting=$smoothCasting, enableNotification=$enableNotification" +
                " adsBlock=$adsBlock" + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appsMode)
        // writeList stores the size and then each element with a type tag.
        parcel.writeList(apps)
        parcel.writeByte((if (smoothCasting) 1 else 0).toByte())
        parcel.writeByte((if (enableNotification) 1 else 0).toByte())
        parcel.writeByte((if (dnsEnabled) 1 else 0).toByte())
        parcel.writeByte((if (adsBlock) 1 else 0).toByte())
        parcel.writeByte((if (proxyEnabled) 1 else 0).toByte())
        parcel.writeByte((if (autoConnect) 1 else 0).toByte())
        // writeParcelable records the nested object's class name before its data and writes a null
        // marker when the value is null.
        parcel.writeParcelable(dnsToIp, flags)
        parcel.writeParcelable(proxyServer, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AppSpec> = ProxyConfigCreator()
    }
}
