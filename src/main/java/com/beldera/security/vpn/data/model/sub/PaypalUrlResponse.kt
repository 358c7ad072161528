/*
 * Carries a server reply made of a status code, an optional message and an optional URL, and
 * passes it between Android components as a Parcelable. The parcel constructor and CREATOR rebuild
 * it by reading the three fields in the order writeToParcel writes them.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaypalUrlResponse(
    @SerializedName("code")
    var code: Int,
    @SerializedName("msg")
    var msg: String?,
    @SerializedName("url")
    var url: String?
) : Parcelable {
    override fun toString(): String {
        return "PaypalUrlResponse(code=$code, msg=$msg, url=$url)"
    }
    /**
     * Reads an int and then two strings, so this must stay in step with the order in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaypalUrlResponse> {
        override fun createFromParcel(parcel: Parcel): PaypalUrlResponse {
            return PaypalUrlResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaypalUrlResponse?> {
            return arrayOfNulls(size)
        }
    }
}
