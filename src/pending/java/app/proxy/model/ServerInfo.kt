/*
 * Describes one proxy server: its host, ip, pass, port and method, location ids, and measured
 * quality figures such as error, drop and TCP failure rates and ping times, plus the ranking
 * fields priority, weight, groupId and rank. The first fifteen fields travel through Android
 * parcels in a fixed order shared by the public parcel constructor and writeToParcel, and the four
 * ranking fields are left out of the parcel. Equality and hashing cover all nineteen fields.
 */
package app.proxy.model

import android.os.Parcel
import android.os.Parcelable
import json.JsonField

/**
 * Defaults: the three rates start at 1.0, dnsPing at 2000 and udpPing at 0, cityId and vpsId at
 * -1, and the four ranking fields at 0.
 */
class ServerInfo(
    @JsonField("host") var host: String? = null,//服务器地址
    @JsonField("ip") var ip: String? = null,
    @JsonField("pass") var pass: String? = null,
    @JsonField("port") var port: Int = 0,
    @JsonField("method") var method: String? = null,//算法
    @JsonField("cityId") var cityId: Int = -1,
    @JsonField("vpsId") var vpsId: Int = -1,
    @JsonField("abbreviation") var abbreviation: String? = null,//服务器简称
    @JsonField("errorRate") var errorRate: Float = 1.0f,
    @JsonField("dropRate") var dropRate: Float = 1.0f,
    @JsonField("tcpFailRate") var tcpFailRate: Float = 1.0f,
    @JsonField("dnsPing") var dnsPing: Float = 2000.0f,
    @JsonField("udpPing") var udpPing: Float = 0f,
    @JsonField("serverType") var serverType: Int = 0,
    @JsonField("status") var status: Int = 0,
    var priority: Int = 0,//优先级
    var weight: Int = 0,
    var groupId: Int = 0,//组ID
    var rank: Int = 0
) :Parcelable {
    /**
     * Reads the fifteen parceled fields in the order writeToParcel uses and passes them by
     * position, so priority, weight, groupId and rank take their default 0 on every object rebuilt
     * from a parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here must be read at the same position in the parcel constructor, otherwise
     * later reads pick up the wrong bytes or types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(host)
        dest.writeString(ip)
        dest.writeString(pass)
        dest.writeInt(port)
        dest.writeString(method)
        dest.writeInt(cityId)
        dest.writeInt(vpsId)
        dest.writeString(abbreviation)
        dest.writeFloat(errorRate)
        dest.writeFloat(dropRate)
        dest.writeFloat(tcpFailRate)
        dest.writeFloat(dnsPing)
        dest.writeFloat(udpPing)
        dest.writeInt(serverType)
        dest.writeInt(status)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerInfo) return false

        if (host != other.host) return false
        if (ip != other.ip) return false
        if (pass != other.pass) return false
        if (port != other.port) return false
        if (method != other.method) return false
        if (cityId != other.cityId) return false
        if (vpsId != other.vpsId) return false
        if (abbreviation != other.abbreviation) return false
        // Float.compareTo is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches Float.hashCode below.
        if (errorRate.compareTo(other.errorRate) != 0) return false
        if (dropRate.compareTo(other.dropRate) != 0) return false
        if (tcpFailRate.compareTo(other.tcpFailRate) != 0) return false
        if (dnsPing.compareTo(other.dnsPing) != 0) return false
        if (udpPing.compareTo(other.udpPing) != 0) return false
        if (serverType != other.serverType) return false
        if (status != other.status) return false
        if (priority != other.priority) return false
        if (weight != other.weight) return false
        if (groupId != other.groupId) return false
        if (rank != other.rank) return false

        return true
    }

    /**
     * Covers the same nineteen fields as equals, folding each in with a multiplier of 31 and
     * treating null strings as 0.
     */
    override fun hashCode(): Int {
        var result = host?.hashCode() ?: 0
        result = 31 * result + (ip?.hashCode() ?: 0)
        result = 31 * result + (pass?.hashCode() ?: 0)
        result = 31 * result + port.hashCode()
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + cityId.hashCode()
        result = 31 * result + vpsId.hashCode()
        result = 31 * result + (abbreviation?.hashCode() ?: 0)
        result = 31 * result + errorRate.hashCode()
        result = 31 * result + dropRate.hashCode()
        result = 31 * result + tcpFailRate.hashCode()
        result = 31 * result + dnsPing.hashCode()
        result = 31 * result + udpPing.hashCode()
        result = 31 * result + serverType.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + rank.hashCode()
        return result
    }

    override fun toString(): String {
        // Leaves out pass and most other fields, and with all defaults and no host it prints
        // null:0 error_rate: 1.0, drop_rate: 1.0, ping: 2000.0ms, status: 0.
        return "$host:$port error_rate: $errorRate, drop_rate: $dropRate, ping: ${dnsPing}ms, status: $status"
    }

    companion object CREATOR : Parcelable.Creator<ServerInfo> {

        override fun createFromParcel(parcel: Parcel): ServerInfo {
            return ServerInfo(parcel)
        }

        override fun newArray(size: Int): Array<ServerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
