/*
 * Carries six optional lists of IP strings, each filled from its own JSON key, and moves them
 * through Android parcels. The private parcel constructor and writeToParcel must handle the lists
 * in the same order: nf, dp, gt, hs, bc, hu. The CREATOR companion builds instances through that
 * constructor. Equality and hashing cover all six lists.
 */
package app.proxy.model

import android.os.Parcel
import android.os.Parcelable
import json.JsonField
import strings.StringTable
import app.text.StringDecoder

class IpGroups(
    @JsonField("nfIps") val nfIps: List<String>? = null,
    @JsonField("dpIps") val dpIps: List<String>? = null,
    @JsonField("gtIps") val gtIps: List<String>? = null,
    @JsonField("hsIps") val hsIps: List<String>? = null,
    @JsonField("bcIps") val bcIps: List<String>? = null,
    @JsonField("huIps") val huIps: List<String>? = null
) : Parcelable {
    /**
     * A list written as null comes back null, since createStringArrayList returns null for what
     * writeStringList records as a null list, so absent groups survive the round trip.
     */
    private constructor(source: Parcel) : this(
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(nfIps)
            writeStringList(dpIps)
            writeStringList(gtIps)
            writeStringList(hsIps)
            writeStringList(bcIps)
            writeStringList(huIps)
        }
    }

     /**
      * Lists compare element by element and in order, and null equals only null, not an empty
      * list.
      */
     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpGroups) return false

        if (nfIps != other.nfIps) return false
        if (dpIps != other.dpIps) return false
        if (gtIps != other.gtIps) return false
        if (hsIps != other.hsIps) return false
        if (bcIps != other.bcIps) return false
        if (huIps != other.huIps) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list contributes 0 and an empty list contributes 1, so groups that are all null
        // hash to 0.
        var result = nfIps?.hashCode() ?: 0
        result = 31 * result + (dpIps?.hashCode() ?: 0)
        result = 31 * result + (gtIps?.hashCode() ?: 0)
        result = 31 * result + (hsIps?.hashCode() ?: 0)
        result = 31 * result + (bcIps?.hashCode() ?: 0)
        result = 31 * result + (huIps?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Each label between the lists comes from StringDecoder over the shared table, not from a
        // literal.
        return "${StringDecoder.decode(-4559351113092L, StringTable.table)}$nfIps${StringDecoder.decode(-4645250459012L, StringTable.table)}$dpIps${StringDecoder.decode(-4683905164676L, StringTable.table)}$gtIps${StringDecoder.decode(-4722559870340L, StringTable.table)}$hsIps${StringDecoder.decode(-4761214576004L, StringTable.table)}$bcIps${StringDecoder.decode(-4799869281668L, StringTable.table)}$huIps)"
    }

    companion object CREATOR : Parcelable.Creator<IpGroups> {
        override fun createFromParcel(source: Parcel): IpGroups {
            return IpGroups(source)
        }

        override fun newArray(size: Int): Array<IpGroups?> {
            return arrayOfNulls(size)
        }
    }
}
