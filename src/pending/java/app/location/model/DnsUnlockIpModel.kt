/*
 * Carries a nation and six optional IP lists keyed by short JSON names, parcels them field by
 * field, and can sum up which lists are present as a CityDetail. writeToParcel and the parcel
 * constructor share one order (nation, then nf, dp, gt, hs, bc, hu), so a change to one must be
 * mirrored in the other. toServerInfo looks only at whether each list has elements, never at the
 * addresses themselves.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable
import app.text.StringDecoder
import json.JsonField

/**
 * 这个是DNS解锁的dataclass
 */
data class DnsUnlockIpModel(
    // 国家
    @JsonField("c")
    val nation: String?,
    @JsonField("nf")
    val nfIps: List<String>?,
    @JsonField("dp")
    val dpIps: List<String>?,
    @JsonField("gt")
    var gtIps: List<String>?,
    @JsonField("hs")
    val hsIps: List<String>?,
    @JsonField("bc")
    val bcIps: List<String>?,
    @JsonField("hu")
    val huIps: List<String>?,
) : Parcelable {
    /**
     * createStringArrayList returns null for a list written as null, so nullability survives the
     * parcel round trip.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nation)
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

    /**
     * Adds one decoded tag per non-empty list in the fixed order nf, dp, hs, gt, bc, hu, which
     * differs from the field order; null and empty lists both count as absent. For example, nfIps
     * with one address plus hsIps with two gives two tags, nf's first. The name is a fixed decoded
     * constant, not nation.
     */
    fun toServerInfo(): CityDetail {
        val hasDp = (dpIps?.size ?: 0) > 0
        val hasNf = (nfIps?.size ?: 0) > 0
        val hasHs = (hsIps?.size ?: 0) > 0
        val hasGt = (gtIps?.size ?: 0) > 0
        val hasBc = (bcIps?.size ?: 0) > 0
        val hasHu = (huIps?.size ?: 0) > 0
        val cityTags: MutableList<String> = ArrayList()
        if (hasNf) {
            cityTags.add(StringDecoder.decode(-643577223755599L))
        }
        if (hasDp) {
            cityTags.add(StringDecoder.decode(-643611583493967L))
        }
        if (hasHs) {
            cityTags.add(StringDecoder.decode(-643645943232335L))
        }
        if (hasGt) {
            cityTags.add(StringDecoder.decode(-643680302970703L))
        }
        if (hasBc) {
            cityTags.add(StringDecoder.decode(-643714662709071L))
        }
        if (hasHu) {
            cityTags.add(StringDecoder.decode(-643731842578255L))
        }
        val name = StringDecoder.decode(-643753317414735L)
        return CityDetail(name, cityTags, null)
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
