/*
 * Holds the subscription check payload, one optional VipInfo that Gson fills from the JSON key
 * vip_info, and carries it across Android Parcels.
 */
package com.beldera.security.vpn.data.model.sub

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.beldera.security.vpn.data.model.user.VipInfo

data class CheckInfo(
    @SerializedName("vip_info")
    var vipInfo: VipInfo?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VipInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the class name before the fields, so a null vipInfo is read back
        // as null by the constructor.
        parcel.writeParcelable(vipInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckInfo> {
        override fun createFromParcel(parcel: Parcel): CheckInfo {
            return CheckInfo(parcel)
        }

        override fun newArray(size: Int): Array<CheckInfo?> {
            return arrayOfNulls(size)
        }
    }
}
