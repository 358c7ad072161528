/*
 * Carries six optional lists of IP address strings between Android components through a Parcel.
 * writeToParcel writes the lists in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must change together.
 */
package app.config2

import android.os.Parcel
import android.os.Parcelable
import creators.DnsToIpModelCreator

data class DnsToIpModel(
        val nfIps: ArrayList<String>?,
        val dpIps: ArrayList<String>?,
        val gtIps: ArrayList<String>?,
        val hsIps: ArrayList<String>?,
        val bcIps: ArrayList<String>?,
        val huIps: ArrayList<String>?
) : Parcelable {

    /**
     * Each createStringArrayList call consumes the next list that writeStringList wrote, and a
     * list written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(nfIps)
        parcel.writeStringList(dpIps)
        parcel.writeStringList(gtIps)
        parcel.writeStringList(hsIps)
        parcel.writeStringList(bcIps)
        parcel.writeStringList(huIps)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = DnsToIpModelCreator()
    }
}
