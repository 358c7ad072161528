/*
 * Describes one plan from that product list, with eleven Gson-mapped fields and three price fields
 * that default to empty strings. Parceling carries only the eleven mapped fields, written and read
 * in the same order. An instance rebuilt from a Parcel therefore has the three price fields empty,
 * even if they were set before it was written.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItsPaypalSubListStoreProducts(

    @SerializedName("productId")
    var productId: String?,
    @SerializedName("planId")
    var planId: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("billingPeriod")
    var billingPeriod: String?,
    @SerializedName("totalPrice")
    var totalPrice: String?,
    @SerializedName("firstTermPrice")
    var firstTermPrice: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("perMonthPrice")
    var perMonthPrice: String?,
    @SerializedName("permissions")
    var permissions: List<String>?,
    @SerializedName("save")
    var save: String?,
    @SerializedName("freeTrial")
    var freeTrial: String?,

    var priceCurrencyCode: String = "",
    var priceAmountMicrosC: String = "",
    var priceAmountMicros: String = ""


) :Parcelable {
    /**
     * Each read must line up with the write at the same position in writeToParcel. Adding a field
     * means adding it at the same spot in both, or every later value shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(planId)
        parcel.writeString(title)
        parcel.writeString(billingPeriod)
        parcel.writeString(totalPrice)
        parcel.writeString(firstTermPrice)
        parcel.writeString(description)
        parcel.writeString(perMonthPrice)
        // Written as a string list and read back with createStringArrayList, so a null list
        // round-trips as null rather than as an empty list.
        parcel.writeStringList(permissions)
        parcel.writeString(save)
        parcel.writeString(freeTrial)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItsPaypalSubListStoreProducts> {
        override fun createFromParcel(parcel: Parcel): ItsPaypalSubListStoreProducts {
            return ItsPaypalSubListStoreProducts(parcel)
        }

        override fun newArray(size: Int): Array<ItsPaypalSubListStoreProducts?> {
            return arrayOfNulls(size)
        }
    }

}
