/*
 * Holds a nation string and six lists of unlock IPs. Gson fills them from short JSON keys, and the
 * class can be sent between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must handle the string and the six lists in the same order. toServicesOther turns
 * the non-empty lists into a list of service names.
 */
package com.beldera.security.vpn.data.model.servers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class DnsUnlockIpModel(
    @SerializedName("c")
    val nation: String?,
    @SerializedName("nf")
    val nfIps: List<String>?,
    @SerializedName("dp")
    val dpIps: List<String>?,
    @SerializedName("gt")
    var gtIps: List<String>?,
    @SerializedName("hs")
    val hsIps: List<String>?,
    @SerializedName("bc")
    val bcIps: List<String>?,
    @SerializedName("hu")
    val huIps: List<String>?,
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them: nation, then the nf, dp, gt,
     * hs, bc and hu lists. Reordering either side would shift values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    // Lists the services that have at least one unlock IP.
    fun toServicesOther(): ServicesOther {
        // A null list counts as size 0, so a null list and an empty list both leave the service
        // out.
        val canDP = (this.dpIps?.size ?: 0) > 0
        val canNF = (this.nfIps?.size ?: 0) > 0
        val canHS = (this.hsIps?.size ?: 0) > 0
        val canGT = (this.gtIps?.size ?: 0) > 0
        val canBC = (this.bcIps?.size ?: 0) > 0
        val canHU = (this.huIps?.size ?: 0) > 0
        val services = ArrayList<String>()
        // Names are added in this fixed order, not in constructor order. For example, nfIps =
        // ["a"] and gtIps = ["b"] with the rest null or empty gives ["Netflix", "ChatGPT"].
        if (canNF) services.add("Netflix")
        if (canDP) services.add("Disney+")
        if (canHS) services.add("Hotstar")
        if (canGT) services.add("ChatGPT")
        if (canBC) services.add("BBC")
        if (canHU) services.add("Hulu")
        return ServicesOther("", services, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nation)
        parcel.writeStringList(nfIps)
        parcel.writeStringList(dpIps)
        parcel.writeStringList(gtIps)
        parcel.writeStringList(hsIps)
        parcel.writeStringList(bcIps)
        parcel.writeStringList(huIps)
    }

    companion object CREATOR : Parcelable.Creator<DnsUnlockIpModel> {
        override fun createFromParcel(parcel: Parcel): DnsUnlockIpModel {
            return DnsUnlockIpModel(parcel)
        }

        override fun newArray(size: Int): Array<DnsUnlockIpModel?> {
            return arrayOfNulls(size)
        }
    }
}
