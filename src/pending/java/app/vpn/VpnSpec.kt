/*
 * Holds the VPN configuration: the apps mode and app list, feature switches, and optional IP-group
 * and proxy-rule models. Fields map to JSON keys through JsonField, and the object travels between
 * components as a Parcelable. Parcel data carries no field names, so writeToParcel and CREATOR
 * must handle the same fields in the same order.
 */
package app.vpn

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonField
import app.proxy.model.IpGroups
import app.proxy.model.ProxyConfig

/**
 * 配置信息
 */
class Spec() : Parcelable {
    @JsonField("appsMode")
    var appsMode: Int = 2

    @JsonField("apps")
    var apps: ArrayList<String> = ArrayList()
    /*是否smoothCasting*/
    @JsonField("smoothCasting")
    var smoothCasting: Boolean = false
    /**是否adsBlock */
    @JsonField("adsBlock")
    var adsBlock: Boolean = false
    /**是否在前台服务在状态栏显示信息 */
    @JsonField("enableNotification")
    var enableNotification: Boolean = true
    @JsonField("enableUdp")
    var enableUdp: Boolean = false
    @JsonField("dnsOverTcp")
    /**是否dns走tcp */
    var dnsOverTcp: Boolean = false
    @JsonField("ipv6FirstByStream")
    var ipv6FirstByStream: Boolean = false

    @JsonField("dnsToIpModel")
    var dnsToIpModel: IpGroups? = null

    @JsonField("ruleToIpModel")
    var ruleToIpModel: ProxyConfig? = null

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order is appsMode, apps, six flag bytes, then the two models; createFromParcel
        // reads back in exactly this order, so a new field must go in the same place in both.
        dest.writeInt(appsMode)
        dest.writeList(apps)
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((if (smoothCasting) 1 else 0).toByte())
        dest.writeByte((if (enableNotification) 1 else 0).toByte())
        dest.writeByte((if (enableUdp) 1 else 0).toByte())
        dest.writeByte((if (adsBlock) 1 else 0).toByte())
        dest.writeByte((if (dnsOverTcp) 1 else 0).toByte())
        dest.writeByte((if (ipv6FirstByStream) 1 else 0).toByte())
        // A null model is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(dnsToIpModel, flags)
        dest.writeParcelable(ruleToIpModel, flags)
    }

    override fun toString(): String {
        // Leaves out enableUdp, dnsOverTcp, ipv6FirstByStream and both models.
        return "Spec(appsMode=$appsMode, apps=$apps, smoothCasting=$smoothCasting, enableNotification=$enableNotification adsBlock=$adsBlock)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Spec> = object : Parcelable.Creator<Spec> {
            override fun createFromParcel(source: Parcel): Spec {
                val model = Spec()
                model.appsMode = source.readInt()
                // readList appends into the empty list that the Spec constructor created, so apps
                // keeps that ArrayList instance.
                source.readList(model.apps, String::class.java.classLoader)
                model.smoothCasting = source.readByte() != 0.toByte()
                model.enableNotification = source.readByte() != 0.toByte()
                model.enableUdp = source.readByte() != 0.toByte()
                model.adsBlock = source.readByte() != 0.toByte()
                model.dnsOverTcp = source.readByte() != 0.toByte()
                model.ipv6FirstByStream = source.readByte() != 0.toByte()

                model.dnsToIpModel =
                    source.readParcelable(IpGroups::class.java.classLoader)
                model.ruleToIpModel =
                    source.readParcelable(ProxyConfig::class.java.classLoader)
                return model
            }

            override fun newArray(size: Int): Array<Spec?> {
                // Used by Parcel to build typed arrays; every slot starts as null.
                return arrayOfNulls(size)
            }
        }
    }
}
