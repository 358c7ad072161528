/*
 * Holds one purchase record that Gson maps from JSON by the SerializedName keys and that Android
 * passes between components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. Nullable numbers travel through writeValue and readValue so
 * that null survives, and the two flags travel as single bytes. The companion object serves as the
 * Parcelable creator and also offers a match check and an all-null instance.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PurchaseInfo(
  @SerializedName("orderId")
  var orderId: String?,
  @SerializedName("packageName")
  var packageName: String?,
  @SerializedName("productId")
  var productId: String?,
  @SerializedName("purchaseTime")
  var purchaseTime: Long?,
  @SerializedName("purchaseState")
  var purchaseState: Int?,
  @SerializedName("purchaseToken")
  var purchaseToken: String?,
  @SerializedName("quantity")
  var quantity: Int?,
  @SerializedName("obfuscatedAccountId")
  var obfuscatedAccountId: String?,
  @SerializedName("obfuscatedProfileId")
  var obfuscatedProfileId: String?,

  @SerializedName("autoRenewing")
  var autoRenewing: Boolean = false,
  @SerializedName("acknowledged")
  var acknowledged: Boolean = false,
): Parcelable {
  /**
   * Each read must line up with the write at the same position in writeToParcel; swapping two
   * readString calls would put their values in the wrong fields without any error.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readValue(Long::class.java.classLoader) as? Long,
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readString(),
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readString(),
    parcel.readString(),
    parcel.readByte() != 0.toByte(),
    parcel.readByte() != 0.toByte()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(orderId)
    parcel.writeString(packageName)
    parcel.writeString(productId)
    // writeValue stores a type tag before the value, so a null purchaseTime is read back as null
    // rather than 0, and the constructor's as? cast keeps it null.
    parcel.writeValue(purchaseTime)
    parcel.writeValue(purchaseState)
    parcel.writeString(purchaseToken)
    parcel.writeValue(quantity)
    parcel.writeString(obfuscatedAccountId)
    parcel.writeString(obfuscatedProfileId)
    // A true flag is written as 1, and the constructor reads any nonzero byte back as true.
    parcel.writeByte(if (autoRenewing) 1 else 0)
    parcel.writeByte(if (acknowledged) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PurchaseInfo> {
    override fun createFromParcel(parcel: Parcel): PurchaseInfo {
      return PurchaseInfo(parcel)
    }

    override fun newArray(size: Int): Array<PurchaseInfo?> {
      return arrayOfNulls(size)
    }

    // Compares every field except the autoRenewing and acknowledged flags
    fun compareToSame(new: PurchaseInfo, comparableItem: PurchaseInfo?): Boolean{
      // A null comparableItem returns false instead of throwing; fields are compared with ==, so a
      // field that is null on both sides counts as a match.
      if(comparableItem != null) {
        return new.orderId == comparableItem.orderId
            && new.purchaseToken == comparableItem.purchaseToken
            && new.packageName == comparableItem.packageName
            && new.productId == comparableItem.productId
            && new.purchaseTime == comparableItem.purchaseTime
            && new.purchaseState == comparableItem.purchaseState
            && new.quantity == comparableItem.quantity
            && new.obfuscatedAccountId == comparableItem.obfuscatedAccountId
            && new.obfuscatedProfileId == comparableItem.obfuscatedProfileId
      }
      return false
    }

    /**
     * The nine nullable fields are null and both flags are false, so compareToSame on two such
     * instances returns true.
     */
    fun emptyPurchaseInfo() = PurchaseInfo(null,null,null,null,null,null,null,null,null,false,false)
  }
}
