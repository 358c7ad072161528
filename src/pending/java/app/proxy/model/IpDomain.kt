/*
 * Pairs a numeric IP with an optional domain name, can be passed through Android parcels, and
 * compares by both fields.
 */
package app.proxy.model

import android.os.Parcel
import android.os.Parcelable
import json.JsonField

class IpDomain(
    @JsonField("ip") var ip: Long = 0,
    @JsonField("domain") var domain: String? = null
) : Parcelable {

    /**
     * Named CREATOR so the outer class gets the static CREATOR field that the Android parcel
     * reader looks up.
     */
    companion object CREATOR : Parcelable.Creator<IpDomain> {

        override fun createFromParcel(parcel: Parcel): IpDomain {
            return IpDomain(parcel)
        }

        override fun newArray(size: Int): Array<IpDomain?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the long and then the string, matching the order in writeToParcel, because changing
     * one side alone shifts every later read.
     */
    private constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(ip)
        dest.writeString(domain)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpDomain) return false

        if (ip != other.ip) return false
        if (domain != other.domain) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ip.hashCode()
        result = 31 * result + (domain?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ip:${ip};domain:$domain"
    }
}
