/*
 * Holds a JSON product-list response with a version number and a list of
 * GoogleSubListStoreProduct, and flattens it to and from an Android Parcel with the version first
 * and the list second.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import serialization.JsonField

data class ItsGoogleSubListResponse(
    @JsonField("version") var version: Int,
    @JsonField("store_products") var itsGoogleSubListStoreProducts: List<GoogleSubListStoreProduct>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(GoogleSubListStoreProduct)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeTypedList(itsGoogleSubListStoreProducts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItsGoogleSubListResponse> {
        override fun createFromParcel(parcel: Parcel): ItsGoogleSubListResponse {
            return ItsGoogleSubListResponse(parcel)
        }

        override fun newArray(size: Int): Array<ItsGoogleSubListResponse?> {
            return arrayOfNulls(size)
        }
    }

}
