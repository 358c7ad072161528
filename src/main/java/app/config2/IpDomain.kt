/*
 * Pairs a numeric IP value with an optional domain name and moves both through a Parcel, reading
 * the long and then the string in the order writeToParcel writes them. Two instances are equal
 * only when both fields match.
 */
package app.config2

import android.os.Parcel
import android.os.Parcelable
import creators.IpDomainCreator

class IpDomain(val ip: Long, val domain: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()) {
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
        // A null domain adds 0, so hashCode stays consistent with equals.
        result = 31 * result + (domain?.hashCode() ?: 0)
        return result
    }

    /**
     * For ip 42 and no domain, this yields ip:42;domain:null.
     */
    override fun toString(): String {
        return "ip:" + ip + ";domain:" + domain
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ip)
        parcel.writeString(domain)
    }

    companion object {
        @JvmField
        val CREATOR = IpDomainCreator()
    }
}
