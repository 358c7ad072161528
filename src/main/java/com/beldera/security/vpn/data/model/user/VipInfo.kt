/*
 * Holds a user's VIP subscription data, filled by Gson from JSON keys named in SerializedName and
 * passed between Android components as a Parcelable. writeToParcel writes the values one after
 * another, and the Parcel constructor reads them back in the same fixed order. The CREATOR
 * companion rebuilds instances from a parcel and also builds an instance with every property null.
 */
package com.beldera.security.vpn.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys, not property names, so the key user_type fills useType, and a key
 * missing from the JSON leaves its property null.
 */
data class VipInfo(
    @SerializedName("status") var status: Int?,
    @SerializedName("sub_status") var subStatus: Int?,
    @SerializedName("user_type") var useType: Int?,
    @SerializedName("sub_type") var subType: Int?,
    @SerializedName("is_switch") var isSwitch: Int?,//是否是切换服务

    @SerializedName("groupId")var groupId:String?,
    @SerializedName("purchaseToken")var purchaseToken:String?,
    @SerializedName("skuId")var skuId:String?,

    @SerializedName("expireTime") var expireTime: String?,
    @SerializedName("createTime") var createTime: String?,
    @SerializedName("desc") var desc: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("nextBillingTime") var nextBillingTime: String?,
    @SerializedName("nextBillingDesc") var nextBillingDesc: String?,
    @SerializedName("sub_platform") var subPlatform: String?,
    @SerializedName("sub") var sub: String?,
    @SerializedName("pm") var pm: String?,
    @SerializedName("priceAmount") var priceAmount: String?,

    @SerializedName("deviceInfo") var deviceInfo: DeviceActiveInfo?
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        status?.let { parcel.writeInt(it) }
        subStatus?.let { parcel.writeInt(it) }
        useType?.let { parcel.writeInt(it) }
        subType?.let { parcel.writeInt(it) }
        isSwitch?.let { parcel.writeInt(it) }
        // From here on, values must be written in the exact order the Parcel constructor reads
        // them, because a parcel has no field names and one reordered line shifts every later
        // value.
        parcel.writeString(this.groupId);
        parcel.writeString(this.purchaseToken);
        parcel.writeString(this.skuId);
        parcel.writeString(this.expireTime);
        parcel.writeString(this.createTime);
        parcel.writeString(this.desc);
        parcel.writeString(this.title);
        parcel.writeString(this.nextBillingTime);
        parcel.writeString(this.nextBillingDesc);
        parcel.writeString(this.subPlatform);
        parcel.writeString(this.sub);
        parcel.writeString(this.pm);
        parcel.writeString(priceAmount);
        // deviceInfo is written last, and the constructor reads it with DeviceActiveInfo's class
        // loader.
        parcel.writeParcelable(this.deviceInfo, flags);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, and naming the companion object CREATOR
     * provides that field.
     */
    companion object CREATOR : Parcelable.Creator<VipInfo> {
        override fun createFromParcel(parcel: Parcel): VipInfo {
            return VipInfo(parcel)
        }

        override fun newArray(size: Int): Array<VipInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Passes nineteen nulls in primary-constructor order, one for each property.
         */
        fun emptyVipInfo(): VipInfo{
            return VipInfo(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null)
        }
    }

    /**
     * readInt always returns a number, so the five Int properties are never null in an instance
     * rebuilt from a parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(DeviceActiveInfo::class.java.classLoader))
}
