/*
 * Carries a login result, made of a code, message, user, VIP details and token, as Gson parses it,
 * and moves it between Android components as a Parcel. The parcel constructor and writeToParcel
 * must keep the same field order. The nested user and vipInfo are read back with their own class
 * loaders, so their creators can be resolved.
 */
package com.beldera.security.vpn.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 登录返回数据
 */
data class LoginInfo(
    @SerializedName("code") var code: Int,
    @SerializedName("msg") var msg: String?,
    @SerializedName("user") var user: UserInfo?,
    @SerializedName("vipInfo") var vipInfo: VipInfo?,
    @SerializedName("token") var token: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(UserInfo::class.java.classLoader),
        parcel.readParcelable(VipInfo::class.java.classLoader),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        // writeParcelable records a null user as a null marker, and readParcelable returns null
        // for it, so no separate presence flag is needed.
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(vipInfo, flags)
        parcel.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo = LoginInfo(parcel)
        override fun newArray(size: Int): Array<LoginInfo?> = arrayOfNulls(size)
    }
}
