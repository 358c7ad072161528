/*
 * Carries a login result: Gson fills the status code, message, token and the nested user and
 * vipInfo objects from JSON. The Parcelable methods let the whole response pass between Android
 * components, with each nested object written by its own writeToParcel and rebuilt through its
 * class's loader.
 */
package com.beldera.security.vpn.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @field:SerializedName("code")
    val code: Int,
    @field:SerializedName("msg")
    val msg: String?,
    @field:SerializedName("token")
    val token: String?,
    @field:SerializedName("user")
    val user: UserInfo?,
    @field:SerializedName("vipInfo")
    val vipInfo: VipInfo?
) : Parcelable {
    /**
     * Field order must mirror writeToParcel exactly; a null user or vipInfo written by
     * writeParcelable comes back here as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(UserInfo::class.java.classLoader),
        parcel.readParcelable(VipInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        parcel.writeString(token)
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(vipInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            return LoginResponse(parcel)
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }
}
