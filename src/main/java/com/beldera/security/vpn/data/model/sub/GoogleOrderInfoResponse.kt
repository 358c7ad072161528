/*
 * Models a server reply carrying code, msg and a VipInfo that Gson reads from the camel-case key
 * vipInfo, unlike the vip_info key used by CheckInfo. It parcels code, msg and vipInfo in that
 * order, and the Parcel constructor reads them back positionally.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.beldera.security.vpn.data.model.user.VipInfo

data class GoogleOrderInfoResponse(
    @SerializedName("code")
    var code: Int,
    @SerializedName("msg")
    var msg: String?,
    @SerializedName("vipInfo")
    var vipInfo: VipInfo?
) : Parcelable {
    /**
     * The three reads must stay in the order of the writes in writeToParcel, because a Parcel has
     * no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(PurchasedProduct::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        // A null vipInfo is written as a null marker and comes back as null.
        parcel.writeParcelable(vipInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleOrderInfoResponse> {
        override fun createFromParcel(parcel: Parcel): GoogleOrderInfoResponse {
            return GoogleOrderInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<GoogleOrderInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
