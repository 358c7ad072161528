/*
 * Describes a subscription state with five nullable int flags, thirteen strings and the linked
 * device, each tagged with a JSON key through JsonField, and carries it across Android components
 * as a Parcel. The parcel constructor reads ints, then strings, then the nested DeviceActiveInfo,
 * in exactly the order writeToParcel writes them. CREATOR rebuilds instances and also offers
 * empty() for an all-null placeholder.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable
import json.JsonField

/**
 * Every field is a nullable var, so callers must cope with any of them being absent.
 */
data class VipInfo(
    @JsonField("status") var status: Int?,
    @JsonField("sub_status") var subStatus: Int?,
    @JsonField("user_type") var useType: Int?,
    @JsonField("sub_type") var subType: Int?,
    @JsonField("is_switch") var isSwitch: Int?,
    @JsonField("groupId") var groupId: String?,
    @JsonField("purchaseToken") var purchaseToken: String?,
    @JsonField("skuId") var skuId: String?,
    @JsonField("expireTime") var expireTime: String?,  //过期时间
    @JsonField("createTime") var createTime: String?,  //开通时间
    @JsonField("desc") var desc: String?,
    @JsonField("title") var title: String?,
    @JsonField("nextBillingTime") var nextBillingTime: String?,
    @JsonField("nextBillingDesc") var nextBillingDesc: String?,
    @JsonField("sub_platform") var subPlatform: String?,
    @JsonField("sub") var sub: String?,
    @JsonField("pm") var pm: String?,
    @JsonField("priceAmount") var priceAmount: String?,
    @JsonField("deviceInfo") var deviceInfo: DeviceActiveInfo?
) : Parcelable {
    // Nullable ints are stored as values so that a null keeps the parcel aligned
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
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
        parcel.readParcelable(DeviceActiveInfo::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeValue puts a type tag before each Int and writes only a null tag for null. The
     * constructor's readValue uses that tag, so as? Int yields null again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(status)
        parcel.writeValue(subStatus)
        parcel.writeValue(useType)
        parcel.writeValue(subType)
        parcel.writeValue(isSwitch)
        // Each string must keep its position from the constructor's list. Inserting a field in
        // only one place shifts every later string by one slot.
        parcel.writeString(groupId)
        parcel.writeString(purchaseToken)
        parcel.writeString(skuId)
        parcel.writeString(expireTime)
        parcel.writeString(createTime)
        parcel.writeString(desc)
        parcel.writeString(title)
        parcel.writeString(nextBillingTime)
        parcel.writeString(nextBillingDesc)
        parcel.writeString(subPlatform)
        parcel.writeString(sub)
        parcel.writeString(pm)
        parcel.writeString(priceAmount)
        // This value is written last and read last, and a null deviceInfo comes back as null.
        parcel.writeParcelable(deviceInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<VipInfo> {
        override fun createFromParcel(parcel: Parcel): VipInfo {
            return VipInfo(parcel)
        }

        override fun newArray(size: Int): Array<VipInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Passes null for all nineteen parameters in declaration order. A new field needs one more
         * null here.
         */
        fun empty(): VipInfo = VipInfo(null, null,null,
        null, null, null,
        null, null, null,
        null, null, null,
        null, null, null,
        null, null, null, null)

    }
}
