/*
 * Holds one product status record, including a nested VipInfo, that Gson fills from JSON and that
 * is passed between components as a Parcelable. The start and expire times are kept as the strings
 * received and are not parsed. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.beldera.security.vpn.data.model.user.VipInfo

data class PurchasedProduct(
  @SerializedName("status") var status: Int?,
  @SerializedName("sku") var sku: String?,
  @SerializedName("purchaseType") var purchaseType: String?,
  @SerializedName("startTime") var startTime: String?,
  @SerializedName("expireTime") var expireTime: String?,
  @SerializedName("statusMsg") var statusMsg: String?,
  @SerializedName("purchaseToken") var purchaseToken: String?,
  @SerializedName("vipInfo") var vipInfo: VipInfo?,
): Parcelable {

  /**
   * status is read with readValue so that a null written by writeValue comes back as null; VipInfo
   * is rebuilt with its own class loader.
   */
  constructor(parcel: Parcel) : this(
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readParcelable(VipInfo::class.java.classLoader)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeValue(status)
    parcel.writeString(sku)
    parcel.writeString(purchaseType)
    parcel.writeString(startTime)
    parcel.writeString(expireTime)
    parcel.writeString(statusMsg)
    parcel.writeString(purchaseToken)
    // When vipInfo is null, writeParcelable writes a null marker, and readParcelable in the
    // constructor then returns null.
    parcel.writeParcelable(vipInfo, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PurchasedProduct> {
    override fun createFromParcel(parcel: Parcel): PurchasedProduct {
      return PurchasedProduct(parcel)
    }

    override fun newArray(size: Int): Array<PurchasedProduct?> {
      return arrayOfNulls(size)
    }
  }
}
