/*
 * Carries a connection request across a Parcel. The Builder fills a ConnectSpec, the parcel
 * constructor and writeToParcel move it field by field, and toSpec copies it into the AppSpec the
 * tunnel reads. A Parcel has no field names, so the read order and the write order must match
 * exactly, and a new field goes in at the same position in both.
 */
package app.connect

import android.os.Parcel
import android.os.Parcelable
import app.config2.ServerConfig
import app.proxy.model.ProxyConfig
import app.selection.ParcelableCreator
import app.settings2.AppSpec

/** What the app asks the VPN for: the candidate servers and the tunnel's options. */
class ConnectSpec() : Parcelable {
    /**
     * Written with writeTypedList and read back through ServerConfig.CREATOR, so every element
     * must parcel as a ServerConfig.
     */
    var candidates: List<ServerConfig> = emptyList()
    var smoothCasting = false
    var enableNotification = true
    var adsBlock = false
    var dnsOverTcp = false
    var ruleToIpInfos: ProxyConfig? = null
    var ipv6FirstByStream = false
    /**
     * It reaches TunnelController as appsMode. There, 2 keeps the listed apps out of the tunnel,
     * and any other value lets only the listed apps in.
     */
    var mode = 2
    var apps: List<String> = emptyList()

    /** 1: the server must carry UDP; 5: TCP or UDP. */
    var priority = 5
    var enableUdp = false

    /**
     * Booleans travel as ints, where any nonzero value reads as true. A null list read back
     * becomes an empty one.
     */
    constructor(parcel: Parcel) : this() {
        candidates = parcel.createTypedArrayList(ServerConfig.CREATOR).orEmpty()
        smoothCasting = parcel.readInt() != 0
        enableNotification = parcel.readInt() != 0
        adsBlock = parcel.readInt() != 0
        dnsOverTcp = parcel.readInt() != 0
        ruleToIpInfos = parcel.readParcelable(ProxyConfig::class.java.classLoader)
        ipv6FirstByStream = parcel.readInt() != 0
        mode = parcel.readInt()
        apps = parcel.createStringArrayList().orEmpty()
        priority = parcel.readInt()
        enableUdp = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(candidates)
        parcel.writeInt(if (smoothCasting) 1 else 0)
        parcel.writeInt(if (enableNotification) 1 else 0)
        parcel.writeInt(if (adsBlock) 1 else 0)
        parcel.writeInt(if (dnsOverTcp) 1 else 0)
        parcel.writeParcelable(ruleToIpInfos, flags)
        parcel.writeInt(if (ipv6FirstByStream) 1 else 0)
        parcel.writeInt(mode)
        parcel.writeStringList(apps)
        parcel.writeInt(priority)
        parcel.writeInt(if (enableUdp) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Each setter returns the same Builder. build hands out the single spec it holds, so setter
     * calls made after build still change that spec.
     */
    class Builder {
        private val spec = ConnectSpec()
        fun smoothCasting(value: Boolean) = apply { spec.smoothCasting = value }
        fun enableNotification(value: Boolean) = apply { spec.enableNotification = value }
        fun candidates(value: List<ServerConfig>) = apply { spec.candidates = value }
        fun adsBlock(value: Boolean) = apply { spec.adsBlock = value }
        fun dnsOverTcp(value: Boolean) = apply { spec.dnsOverTcp = value }
        fun ruleToIpInfos(value: ProxyConfig?) = apply { spec.ruleToIpInfos = value }
        fun ipv6FirstByStream(value: Boolean) = apply { spec.ipv6FirstByStream = value }
        fun proxyApps(mode: Int, apps: List<String>) = apply { spec.mode = mode; spec.apps = apps }
        fun proxyPriority(value: Int) = apply { spec.priority = value }
        fun enableUdp(value: Boolean) = apply { spec.enableUdp = value }
        fun build() = spec
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which is where Android's Parcel machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectSpec> = ParcelableCreator

        /** The service's spec, in the field order AppSpec parcels. */
        fun toSpec(spec: ConnectSpec) = AppSpec().apply {
            // Several fields change name here: enableUdp becomes dnsEnabled, dnsOverTcp becomes
            // proxyEnabled, ipv6FirstByStream becomes autoConnect and ruleToIpInfos becomes
            // proxyServer. candidates and priority are not copied.
            appsMode = spec.mode
            apps.addAll(spec.apps)
            smoothCasting = spec.smoothCasting
            enableNotification = spec.enableNotification
            dnsEnabled = spec.enableUdp
            adsBlock = spec.adsBlock
            proxyEnabled = spec.dnsOverTcp
            autoConnect = spec.ipv6FirstByStream
            proxyServer = spec.ruleToIpInfos
        }
    }
}
