/*
 * Holds one device record whose five nullable strings Gson fills by their serialized names, and
 * lets it pass between Android components as a Parcel. The parcel constructor reads the strings in
 * the same order that writeToParcel writes them, and CREATOR rebuilds instances from that stream.
 */
package com.beldera.security.vpn.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DevicesInfo(
    @SerializedName("deviceId") var deviceId: String?,
    @SerializedName("model") var model: String?,
    @SerializedName("brand") var brand: String?,
    @SerializedName("deviceToken") var deviceToken: String?,
    @SerializedName("lastLogin") var lastLogin: String?
) : Parcelable {
    /**
     * All five slots are strings, so if this order drifts from writeToParcel nothing fails and
     * values silently land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(model)
        parcel.writeString(brand)
        parcel.writeString(deviceToken)
        parcel.writeString(lastLogin)
    }

    /**
     * Android looks up the static field named CREATOR to unparcel this type, and newArray returns
     * null slots for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<DevicesInfo> {
        override fun createFromParcel(parcel: Parcel): DevicesInfo = DevicesInfo(parcel)
        override fun newArray(size: Int): Array<DevicesInfo?> = arrayOfNulls(size)
    }
}
