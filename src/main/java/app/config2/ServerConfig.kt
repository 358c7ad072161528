/*
 * Holds one server's connection settings: a host, IP, password, port and method, a separate set of
 * UDP fields, plus flags and tuning values. Gson's SerializedName maps JSON keys onto these
 * properties, for example "server" to host and "password" to pass. writeToParcel writes every
 * constructor property in declaration order, and ServerConfigCreator, exposed as CREATOR, is the
 * reader that must consume them in that same order. isSelected is not part of the constructor and
 * is not written to the parcel.
 */
package app.config2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import creators.ServerConfigCreator

class ServerConfig(
        @SerializedName("server") var host: String? = null,
        @SerializedName("ip") var ip: String? = null,
        @SerializedName("password") var pass: String? = null,
        @SerializedName("server_port") var port: Int = 0,
        @SerializedName("method") var method: String? = null,
        @SerializedName("udp_server") var udpHost: String? = null,
        @SerializedName("udp_ip") var udpIp: String? = null,
        @SerializedName("udp_password") var udpPass: String? = null,
        @SerializedName("udp_server_port") var udpPort: Int = 0,
        @SerializedName("udp_method") var udpMethod: String? = null,
        @SerializedName("udp_error") var udpError: Float = 1f,
        @SerializedName("idle") var idle: Boolean = false,
        @SerializedName("cityId") var cityId: Int = -1,
        @SerializedName("vpsId") var vpsId: Int = -1,
        @SerializedName("limited") var limited: Boolean = false,
        @SerializedName("abbreviation") var abbreviation: String? = null,
        @SerializedName("cityFlag") var cityFlag: Pair<String, Int?>? = null,
        @SerializedName("old") var old: Boolean = false,
        @SerializedName("obfs") var obfs: Boolean = false,
        @SerializedName("isPremium") var isPremium: Boolean = false,
        @SerializedName("ipv6") var ipv6: Boolean = false,
        @SerializedName("obfsParam") var obfsParam: String? = "",
        @SerializedName("testOnly") var testOnly: Boolean = false,
        @SerializedName("adsOnly") var adsOnly: Boolean = false,
        @SerializedName("v2ray") var v2ray: Boolean = false,
        @SerializedName("v2rayParam") var v2rayParam: String? = "",
        @SerializedName("mtu") var mtu: Int = 1500,
        @SerializedName("groupId") var groupId: Int = -1,
        @SerializedName("pretendHeader") var pretendHeader: Boolean = false,
        @SerializedName("dns") var dns: String? = null,
        @SerializedName("serverType") var serverType: Int = 0,
        @SerializedName("bindPort") var bindPort: Int = 0):Parcelable {

    // This selection flag lives only on this object; writeToParcel never writes it.
    var isSelected: Boolean = false
        set

    // Raises any stored MTU of 1300 or less to 1500 and leaves larger values alone, so mtu 1280
    // gives 1500 and mtu 1400 gives 1400.
    fun getConfigMtu(): Int {
        if (mtu <= 1300) {
            return 1500
        }
        return mtu
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(host)
        out.writeString(ip)
        out.writeString(pass)
        out.writeInt(port)
        out.writeString(method)
        out.writeString(udpHost)
        out.writeString(udpIp)
        out.writeString(udpPass)
        out.writeInt(udpPort)
        out.writeString(udpMethod)
        out.writeFloat(udpError)
        // Booleans travel as ints, 1 for true and 0 for false, so the reader has to turn each int
        // back into a boolean in this same position.
        out.writeInt((if (idle) 1 else 0))
        out.writeInt(cityId)
        out.writeInt(vpsId)
        out.writeInt(if (limited) 1 else 0)
        out.writeString(abbreviation)
        // Kotlin's Pair is Serializable, so cityFlag goes through Java serialization here, and a
        // null cityFlag is written as null.
        out.writeSerializable(cityFlag)
        out.writeInt(if (old) 1 else 0)
        out.writeInt(if (obfs) 1 else 0)
        out.writeInt(if (isPremium) 1 else 0)
        out.writeInt(if (ipv6) 1 else 0)
        out.writeString(obfsParam)
        out.writeInt(if (testOnly) 1 else 0)
        out.writeInt(if (adsOnly) 1 else 0)
        out.writeInt(if (v2ray) 1 else 0)
        out.writeString(v2rayParam)
        // The raw mtu is written, not the adjusted value from getConfigMtu.
        out.writeInt(mtu)
        out.writeInt(groupId)
        out.writeInt(if (pretendHeader) 1 else 0)
        out.writeString(dns)
        out.writeInt(serverType)
        out.writeInt(bindPort)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerConfig> = ServerConfigCreator()
    }

}
