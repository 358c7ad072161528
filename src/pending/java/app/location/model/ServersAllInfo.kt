/*
 * Gathers a full server listing: a code, a port, four categories of CityServers, DNS unlock
 * entries, a map of string keys to integer lists, and a timestamp. All of it is parcelled in a
 * fixed order that the parcel constructor must match. The companion answers two questions about a
 * possibly null listing: whether it holds servers, and how old it is.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable
import app.text.StringDecoder
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.JvmField
import json.JsonField

data class ServersAllInfo(
    @JsonField("e") var code: Int,
    @JsonField("cp") var port: Int,
    @JsonField("h") var speedyServers: List<CityServers>?,
    @JsonField("s") var streamServers: List<CityServers>?,
    @JsonField("b") var bitServers: List<CityServers>?,
    @JsonField("g") var gameServers: List<CityServers>?,
    @JsonField("t") var dnsIps: List<DnsUnlockIpModel>?,
    @JsonField("mm") var mcc: HashMap<String, List<Int>>?,
    @JsonField("ts") var time: Long,
) : Parcelable {

    /**
     * Typed lists are rebuilt through each element type's CREATOR, and a list written as null is
     * read back as null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.createTypedArrayList(CityServers.CREATOR),
        source.createTypedArrayList(CityServers.CREATOR),
        source.createTypedArrayList(CityServers.CREATOR),
        source.createTypedArrayList(CityServers.CREATOR),
        source.createTypedArrayList(DnsUnlockIpModel.CREATOR),
        source.readSerializable() as HashMap<String, List<Int>>?,
        source.readLong(),
    )

    override fun describeContents(): Int = 0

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

    companion object ServersAllInfoHelper {
        /**
         * Only the speedy and stream categories count, so a listing with just bit or game servers
         * gives false.
         */
        fun hasServers(allServers: ServersAllInfo?): Boolean {
            if (allServers == null) return false
            return allServers.speedyServers?.isNotEmpty() == true || allServers.streamServers?.isNotEmpty() == true
        }

        /**
         * Buckets the age of time against the current epoch milliseconds: over 3 days gives 1,
         * over 1 day gives 2, over 30 minutes gives 3, otherwise 4. A null listing or a zero time
         * gives 0. For example, an age of 7,200,000 ms passes only the 1,800,000 check and returns
         * 3, and a future time gives a negative age and 4.
         */
        fun getStaleness(allServers: ServersAllInfo?): Int {
            if (allServers == null || allServers.time == 0L) return 0
            val serversTime = allServers.time
            val currentTime = Calendar.getInstance(
                TimeZone.getTimeZone(
                    StringDecoder.decode(-640403242923855L)
                )
            ).time.time
            if (currentTime - serversTime > 259200000L) return 1
            if (currentTime - serversTime > 86400000) return 2
            return if (currentTime - serversTime > 1800000) 3 else 4
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ServersAllInfo> =
            object : Parcelable.Creator<ServersAllInfo> {
                override fun createFromParcel(source: Parcel): ServersAllInfo {
                    return ServersAllInfo(source)
                }

                override fun newArray(size: Int): Array<ServersAllInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
