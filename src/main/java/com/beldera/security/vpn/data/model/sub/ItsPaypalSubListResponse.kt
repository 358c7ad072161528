/*
 * Holds a versioned list of store products that Gson fills from the JSON keys "version" and
 * "store_products", and lets it travel between Android components as a Parcelable.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItsPaypalSubListResponse(
   @SerializedName("version")
    var version:Int,
    @SerializedName("store_products")
    var itsPaypalSubListStoreProducts: List<ItsPaypalSubListStoreProducts>?
): Parcelable {
    /**
     * Reads values in the order writeToParcel writes them: the int version first, then the list,
     * rebuilt element by element through the product class's CREATOR; a list written as null comes
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(ItsPaypalSubListStoreProducts)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeTypedList(itsPaypalSubListStoreProducts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItsPaypalSubListResponse> {
        override fun createFromParcel(parcel: Parcel): ItsPaypalSubListResponse {
            return ItsPaypalSubListResponse(parcel)
        }

        override fun newArray(size: Int): Array<ItsPaypalSubListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
