/*
 * Wraps a version number and an optional list of PaypalSubListStoreProduct items taken from the
 * store_products JSON key. It parcels them as an int followed by a typed list, whose elements are
 * rebuilt through their own CREATOR companion.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonField

data class PaypalSubListResponse(
    @JsonField("version")
    var version: Int,
    @JsonField("store_products")
    var itsPaypalSubListStoreProducts: MutableList<PaypalSubListStoreProduct>?
) : Parcelable {

    override fun toString(): String {
        return "ItsPaypalSubListResponse(version=$version, itsPaypalSubListStoreProducts=$itsPaypalSubListStoreProducts)"
    }
    /**
     * Passing PaypalSubListStoreProduct as a value supplies its companion object as the Creator. A
     * list written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(PaypalSubListStoreProduct)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeTypedList(itsPaypalSubListStoreProducts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaypalSubListResponse> {
        override fun createFromParcel(parcel: Parcel): PaypalSubListResponse {
            return PaypalSubListResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaypalSubListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
