/*
 * Holds a total device count and an active device count, read by Gson from the JSON keys
 * device_num and active_device_num, and copies both across a Parcel as two ints.
 */
package com.beldera.security.vpn.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceActiveInfo(
    @field:SerializedName("device_num")
    val deviceTotal: Int,
    @field:SerializedName("active_device_num")
    val deviceActive: Int
) : Parcelable {
    /**
     * Reads the ints in the order writeToParcel writes them, total then active; if either side
     * changed its order, the two counts would silently swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deviceTotal)
        parcel.writeInt(deviceActive)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceActiveInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceActiveInfo {
            return DeviceActiveInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceActiveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
