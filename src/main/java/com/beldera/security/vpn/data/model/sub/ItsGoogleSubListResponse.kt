/*
 * Wraps a versioned list of store products that Gson fills from version and store_products. It
 * parcels the int version first and then the typed list, and the Parcel constructor reads them
 * back in that order.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItsGoogleSubListResponse(
    @SerializedName("version")
    var version: Int,
    @SerializedName("store_products")
    var itsGoogleSubListStoreProducts: List<ItsGoogleSubListStoreProducts>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(ItsGoogleSubListStoreProducts)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        // writeTypedList stores no per-item class names, so every element is rebuilt with the
        // CREATOR passed above.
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
