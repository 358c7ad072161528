/*
 * Holds a server list response that Gson fills from short JSON keys. It carries a result code, a
 * port, four groups of city/config entries, per-nation DNS unlock IPs, a map from strings to
 * integer lists and a timestamp. Because it is Parcelable, writeToParcel and the parcel
 * constructor must keep the same field order. The companion checks whether a response has usable
 * servers and grades how old its timestamp is against the current time.
 */
package com.beldera.security.vpn.data.model.servers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import kotlin.jvm.JvmField

data class ServersAllInfo(
    @SerializedName("e")
    var code: Int,
    @SerializedName("cp")
    var port:Int,
    @SerializedName("h")
    var speedyServers: List<ServicesCityAndConfig>?,
    @SerializedName("s")
    var streamServers: List<ServicesCityAndConfig>?,
    @SerializedName("b")
    var bitServers: List<ServicesCityAndConfig>?,
    @SerializedName("g")
    var gameServers: List<ServicesCityAndConfig>?,
    @SerializedName("t")
    var dnsIps: List<DnsUnlockIpModel>?,
    @SerializedName("mm")
    var mcc:HashMap<String, List<Int>>?,
    @SerializedName("ts")
    var time: Long = 0
) : Parcelable {

    fun isSuccess(): Boolean {
        return code == 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeInt(port)
        dest.writeTypedList(speedyServers)
        dest.writeTypedList(streamServers)
        dest.writeTypedList(bitServers)
        dest.writeTypedList(gameServers)
        dest.writeTypedList(dnsIps)
        dest.writeSerializable(mcc)
        dest.writeLong(time)
    }
    companion object {

        /**
         * Freshness grades returned by getOutDateState; a larger value means a more recent
         * timestamp.
         */
        const val LIST_NO_TIMESTAMP = 0
        const val LIST_OUT_DATED = 1
        const val LIST_INNER_THREE_DAY = 2
        const val LIST_INNER_ONE_DAY = 3
        const val LIST_INNER_30_MIN = 4

        @JvmField
        val CREATOR = object : Parcelable.Creator<ServersAllInfo> {

            override fun createFromParcel(source: Parcel): ServersAllInfo {
                return ServersAllInfo(source)
            }

            override fun newArray(size: Int): Array<ServersAllInfo?> {
                return arrayOfNulls<ServersAllInfo>(size)
            }
        }

        fun isValid(allServers: ServersAllInfo?): Boolean {
            if (allServers != null) {
                // A response is valid when speedy or stream servers has at least one entry. Bit
                // and game lists are not considered, so a response with only those counts as
                // invalid.
                if (allServers.speedyServers.isNullOrEmpty() && allServers.streamServers.isNullOrEmpty()) {
                    return false
                }
                return true
            }
            return false
        }

        fun getOutDateState(allServers: ServersAllInfo?): Int {
            if (allServers != null && (allServers.time != 0L)) {
                val nowTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
                // Both values are compared as epoch milliseconds, and the UTC calendar does not
                // change the instant. Comparisons are strict. A list saved 2 hours ago gives
                // 7,200,000 > 1,800,000 ms and returns LIST_INNER_ONE_DAY. One saved exactly 30
                // minutes ago, or stamped in the future, falls through to LIST_INNER_30_MIN.
                if (nowTime - allServers.time > 1000*60*60*24*3) {
                    return LIST_OUT_DATED
                } else if (nowTime - allServers.time > 1000*60*60*24) {
                    return LIST_INNER_THREE_DAY
                } else if (nowTime - allServers.time > 1000*60*30) {
                    return LIST_INNER_ONE_DAY
                } else {
                    return LIST_INNER_30_MIN
                }
            } else {
                return LIST_NO_TIMESTAMP
            }
        }
    }

    /**
     * Reads back in writeToParcel's order. The map is cast from readSerializable because
     * writeSerializable stored it as a HashMap.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.createTypedArrayList(ServicesCityAndConfig.CREATOR),
        source.createTypedArrayList(ServicesCityAndConfig.CREATOR),
        source.createTypedArrayList(ServicesCityAndConfig.CREATOR),
        source.createTypedArrayList(ServicesCityAndConfig.CREATOR),
        source.createTypedArrayList(DnsUnlockIpModel.CREATOR),
        source.readSerializable() as HashMap<String, List<Int>>?,
        source.readLong()
    )

}
