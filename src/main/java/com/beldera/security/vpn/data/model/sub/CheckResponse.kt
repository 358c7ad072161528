/*
 * Models a server reply with code, msg and a nested CheckInfo under the JSON key data.
 * writeToParcel writes code, msg, then checkInfo, and the Parcel constructor reads them back by
 * position in that same order, so reordering either side mixes up the values.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckResponse(
    @SerializedName("code")
    var code: Int,
    @SerializedName("msg")
    var msg: String?,
    @SerializedName("data")
    var checkInfo: CheckInfo?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(CheckInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        parcel.writeParcelable(checkInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckResponse> {
        override fun createFromParcel(parcel: Parcel): CheckResponse {
            return CheckResponse(parcel)
        }

        override fun newArray(size: Int): Array<CheckResponse?> {
            return arrayOfNulls(size)
        }
    }
}
