/*
 * Describes an account decoded from JSON by Gson, with profile fields, status codes, a token, a
 * device list and a creation time. The Parcel constructor and writeToParcel handle all eleven
 * fields in one shared order, so adding or moving a field means changing both. The companion
 * object is the Parcelable creator and also builds an empty placeholder.
 */
package com.beldera.security.vpn.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserInfo(
  @field:SerializedName("email")
  val email: String?,
  @field:SerializedName("uid")
  val uid: String?,
  @field:SerializedName("active")
  val active: Int,
  @field:SerializedName("email_status")
  val emailStatus: Int,
  @field:SerializedName("password_status")
  val passwordStatus: Int,
  @field:SerializedName("is_limited")
  val isLimited: Boolean,
  @field:SerializedName("username")
  val username: String?,
  @field:SerializedName("headImg")
  val headImg: String?,
  @field:SerializedName("token")
  val token: String?,
  @field:SerializedName("devices")
  val devicesList: List<DevicesInfo>?,
  @field:SerializedName("createTime")
  val createTime: Long,
  ) : Parcelable {
  /**
   * createTypedArrayList returns null when writeTypedList was given a null devicesList, so a
   * missing list stays null after the round trip.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readByte() != 0.toByte(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.createTypedArrayList(DevicesInfo.CREATOR),
    parcel.readLong(),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(email)
    parcel.writeString(uid)
    parcel.writeInt(active)
    parcel.writeInt(emailStatus)
    parcel.writeInt(passwordStatus)
    // isLimited travels as a single byte, 1 for true and 0 for false.
    parcel.writeByte(if (isLimited) 1.toByte() else 0.toByte())
    parcel.writeString(username)
    parcel.writeString(headImg)
    parcel.writeString(token)
    parcel.writeTypedList(devicesList)
    parcel.writeLong(createTime)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserInfo> {
    override fun createFromParcel(parcel: Parcel): UserInfo {
      return UserInfo(parcel)
    }

    override fun newArray(size: Int): Array<UserInfo?> {
      return arrayOfNulls(size)
    }

    /**
     * Every nullable field is null, every number is zero and isLimited is false.
     */
    fun createEmpty(): UserInfo {
      return UserInfo(null,null,0,0,0,false,null,null,null,null, 0)
    }
  }
}
