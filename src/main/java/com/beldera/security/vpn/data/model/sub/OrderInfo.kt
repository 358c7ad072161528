/*
 * Holds one subscription order record that Gson fills from JSON and that Android passes between
 * components as a Parcelable. writeToParcel writes the properties in a fixed sequence, and
 * CREATOR.createFromParcel rebuilds the object through the Parcel constructor, which reads them
 * back in that same sequence. Being a data class, it gets equals, hashCode and copy over all
 * twelve properties.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderInfo(
    @SerializedName("productId") var productId: String?,
    @SerializedName("desc") var desc: String?,
    @SerializedName("purchaseDate") var purchaseDate: String?,
    @SerializedName("expiresDate") var expiresDate: String?,
    @SerializedName("priceCurrencyCode") var priceCurrencyCode:String?,
    @SerializedName("priceAmount") var priceAmount: Float?,
    @SerializedName("status") var status: Int?,
    @SerializedName("status_desc") var statusDesc: String?,
    @SerializedName("offerType") var offerType: Int?,
    @SerializedName("offerType_desc") var offerTypeDesc: String?,
    @SerializedName("orderId") var orderId: String?,
    @SerializedName("platform") var subPlatform: String?
) :Parcelable {
    /**
     * Values are read purely by position, in the order writeToParcel writes them. Adding, removing
     * or reordering a field needs the same change in both methods.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    /**
     * The parcel carries no field names, only position. For example, the sixth value read becomes
     * priceAmount and the seventh becomes status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(desc)
        parcel.writeString(purchaseDate)
        parcel.writeString(expiresDate)
        parcel.writeString(priceCurrencyCode)
        priceAmount?.let { parcel.writeFloat(it) }
        status?.let { parcel.writeInt(it) }
        parcel.writeString(statusDesc)
        offerType?.let { parcel.writeInt(it) }
        parcel.writeString(offerTypeDesc)
        parcel.writeString(orderId)
        parcel.writeString(subPlatform)
    }

    /**
     * Zero means the parceled content holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's rebuild logic through a static field called CREATOR, and naming
     * the companion object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            return OrderInfo(parcel)
        }

        /**
         * The framework fills the slots of the null-filled array afterwards.
         */
        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }

}
