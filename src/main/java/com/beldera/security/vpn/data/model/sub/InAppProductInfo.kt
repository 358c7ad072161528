/*
 * Describes one purchasable product as Gson reads it from JSON: identifiers, display text, prices
 * and a list of permission strings. Prices stay as the strings received, with no numeric parsing
 * here. Parcelling writes the six strings and then the list.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InAppProductInfo(
    @SerializedName("bundleId")
    var bundleId: String?,
    @SerializedName("productId")
    var productId: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("totalPrice")
    var totalPrice: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("perMonthPrice")
    var perMonthPrice: String?,
    @SerializedName("permissions")
    var permissions: List<String>?
) : Parcelable {
    /**
     * Reads are positional: the six readString calls fill bundleId through perMonthPrice in
     * declaration order, so swapping two fields here or in writeToParcel silently swaps their
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bundleId)
        parcel.writeString(productId)
        parcel.writeString(title)
        parcel.writeString(totalPrice)
        parcel.writeString(description)
        parcel.writeString(perMonthPrice)
        // A null permissions list is written as length -1, which createStringArrayList turns back
        // into null rather than an empty list.
        parcel.writeStringList(permissions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InAppProductInfo> {
        override fun createFromParcel(parcel: Parcel): InAppProductInfo {
            return InAppProductInfo(parcel)
        }

        override fun newArray(size: Int): Array<InAppProductInfo?> {
            return arrayOfNulls(size)
        }
    }
}
