/*
 * Holds one subscription store product as parsed from JSON by Gson, with the annotated keys naming
 * the JSON fields, and lets it pass between Android components as a Parcelable. A parcel is
 * written by writeToParcel and read back through CREATOR, which calls the secondary constructor;
 * both must list the same values in the same order and types. Only the first sixteen properties
 * travel through a parcel, so the later unannotated ones come back with their default values.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName use their own names as JSON keys under Gson's default naming.
 */
data class ItsGoogleSubListStoreProducts(
    @SerializedName("productId")
    var productId: String?,

    @SerializedName("sorting")
    var sorting: Int = 0,

    @SerializedName("offerIdToken")
    var offerIdToken: String?,

    @SerializedName("offerTags")
    var offerTags: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("billingPeriod")
    var billingPeriod: String?,

    @SerializedName("totalPrice")
    var totalPrice: String?,

    @SerializedName("priceAmountMicros")
    var priceAmountMicros: Double?,

    @SerializedName("currencyCode")
    var currencyCode: String?,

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

    @SerializedName("saveTagType")
    var saveTagType: Int = 0,

    @SerializedName("freeTrial")
    var freeTrial: String?,

    var priceCurrencyCode: String = "",
    var priceAmountMicrosC: String = "",
    var firstPriceTips: String = "",
    var showFreeTips: Boolean = false,
    var privileges: Boolean = false,
    var offerIdTokenAfter:String? = "",
    var totalPriceFor12Mon:String = ""
) : Parcelable {
    /**
     * Reads positionally in the order writeToParcel wrote, so adding or moving a value on one side
     * alone shifts every later read; priceAmountMicros is never null after reading, and a null
     * permissions list reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeInt(sorting)
        parcel.writeString(offerIdToken)
        parcel.writeString(offerTags)
        parcel.writeString(title)
        parcel.writeString(billingPeriod)
        parcel.writeString(totalPrice)
        // The reader always expects a double here, so a missing value is written as 0.0
        parcel.writeDouble(priceAmountMicros ?: 0.0)
        parcel.writeString(currencyCode)
        parcel.writeString(firstTermPrice)
        parcel.writeString(description)
        parcel.writeString(perMonthPrice)
        // Writes a length prefix, so createStringArrayList can restore both the entries and a null
        // list.
        parcel.writeStringList(permissions)
        parcel.writeString(save)
        parcel.writeInt(saveTagType)
        parcel.writeString(freeTrial)
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion as the static CREATOR field when unparceling; newArray returns
     * slots that stay null until filled.
     */
    companion object CREATOR : Parcelable.Creator<ItsGoogleSubListStoreProducts> {
        override fun createFromParcel(parcel: Parcel): ItsGoogleSubListStoreProducts {
            return ItsGoogleSubListStoreProducts(parcel)
        }

        override fun newArray(size: Int): Array<ItsGoogleSubListStoreProducts?> {
            return arrayOfNulls(size)
        }
    }
}
