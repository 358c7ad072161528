/*
 * Holds one subscription product, filled from JSON through its JsonField keys, plus seven display
 * fields that start from defaults. It passes between Android components as a Parcelable.
 * writeToParcel emits the first sixteen properties in declaration order, and the parcel
 * constructor reads them back by position in that same order. CREATOR hands parcels to that
 * constructor and allocates arrays, so any new JSON field must be written and read at the same
 * position in both lists.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonField
import app.text.StringDecoder2

/**
 * The seven trailing properties have no JsonField key. Their string defaults come from
 * StringDecoder2.decode calls, which run each time an instance is built without them, including
 * every read from a parcel.
 */
data class GoogleSubListStoreProduct(
    @JsonField("productId")
    var productId: String?,
    @JsonField("sorting")
    var sorting: Int = 0,
    @JsonField("offerIdToken")
    var offerIdToken: String?,
    @JsonField("offerTags")
    var offerTags: String?,
    @JsonField("title")
    var title: String?,
    @JsonField("billingPeriod")
    var billingPeriod: String?,
    @JsonField("totalPrice")
    var totalPrice: String?,
    @JsonField("priceAmountMicros")
    var priceAmountMicros: Double?,
    @JsonField("currencyCode")
    var currencyCode: String?,
    @JsonField("firstTermPrice")
    var firstTermPrice: String?,
    @JsonField("description")
    var description: String?,
    @JsonField("perMonthPrice")
    var perMonthPrice: String?,
    @JsonField("permissions")
    var permissions: MutableList<String>?,
    @JsonField("save")
    var save: String?,
    @JsonField("saveTagType")
    var saveTagType: Int = 0,
    @JsonField("freeTrial")
    var freeTrial: String?,
    var priceCurrencyCode: String = StringDecoder2.decode(-637555679606607L),
    var priceAmountMicrosC: String = StringDecoder2.decode(-637559974573903L),
    var firstPriceTips: String = StringDecoder2.decode(-637564269541199L),
    var showFreeTips: Boolean = false,
    var privileges: Boolean = false,
    var offerIdTokenAfter: String? = StringDecoder2.decode(-637568564508495L),
    var totalPriceFor12Mon: String = StringDecoder2.decode(-637572859475791L)
) : Parcelable {

    /**
     * Replaces the generated data class toString with an explicit list of all twenty-three
     * properties in declaration order.
     */
    override fun toString(): String {
        return "ItsGoogleSubListStoreProducts(" +
                "productId=$productId, " +
                "sorting=$sorting, " +
                "offerIdToken=$offerIdToken, " +
                "offerTags=$offerTags, " +
                "title=$title, " +
                "billingPeriod=$billingPeriod, " +
                "totalPrice=$totalPrice, " +
                "priceAmountMicros=$priceAmountMicros, " +
                "currencyCode=$currencyCode, " +
                "firstTermPrice=$firstTermPrice, " +
                "description=$description, " +
                "perMonthPrice=$perMonthPrice, " +
                "permissions=$permissions, " +
                "save=$save, " +
                "saveTagType=$saveTagType, " +
                "freeTrial=$freeTrial, " +
                "priceCurrencyCode=$priceCurrencyCode, " +
                "priceAmountMicrosC=$priceAmountMicrosC, " +
                "firstPriceTips=$firstPriceTips, " +
                "showFreeTips=$showFreeTips, " +
                "privileges=$privileges, " +
                "offerIdTokenAfter=$offerIdTokenAfter, " +
                "totalPriceFor12Mon=$totalPriceFor12Mon)"
    }

    /**
     * Arguments bind by position to the first sixteen parameters, so sorting and saveTagType take
     * the parcelled ints instead of their 0 defaults. permissions comes back as an ArrayList, or
     * as null when null was written.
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

    // Only the server fields are parcelled; the rest take their defaults when read back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order is the contract with the parcel constructor: each value must sit at the
        // same position with a matching int or string type, or every later read shifts.
        parcel.writeString(productId)
        parcel.writeInt(sorting)
        parcel.writeString(offerIdToken)
        parcel.writeString(offerTags)
        parcel.writeString(title)
        parcel.writeString(billingPeriod)
        parcel.writeString(totalPrice)
        priceAmountMicros?.let { parcel.writeDouble(it) }
        parcel.writeString(currencyCode)
        parcel.writeString(firstTermPrice)
        parcel.writeString(description)
        parcel.writeString(perMonthPrice)
        // Pairs with createStringArrayList in the constructor; a null list is written as length -1
        // and read back as null.
        parcel.writeStringList(permissions)
        parcel.writeString(save)
        parcel.writeInt(saveTagType)
        parcel.writeString(freeTrial)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android runtime uses this named companion to rebuild instances. newArray returns an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<GoogleSubListStoreProduct> {
        override fun createFromParcel(parcel: Parcel): GoogleSubListStoreProduct {
            return GoogleSubListStoreProduct(parcel)
        }

        override fun newArray(size: Int): Array<GoogleSubListStoreProduct?> {
            return arrayOfNulls(size)
        }
    }
}
