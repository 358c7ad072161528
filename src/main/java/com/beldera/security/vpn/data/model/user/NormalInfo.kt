/*
 * Models a generic reply made of a code, a message, a boolean status and an optional ticket. Gson
 * maps it from JSON, and Parcelable support lets it travel inside Intents or Bundles.
 */
package com.beldera.security.vpn.data.model.user

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NormalInfo(
    @field:SerializedName("code")
    val code: Int,
    @field:SerializedName("msg")
    val msg: String?,
    @field:SerializedName("status")
    val status: Boolean,
    @field:SerializedName("ticket")
    val ticket: String?
) : Parcelable {
    /**
     * Status is stored as a byte, so any nonzero byte reads back as true; the reads follow the
     * same order as writeToParcel.
     */
    @SuppressLint("NewApi")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    @SuppressLint("NewApi")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        // Encodes status as 1 or 0, the counterpart of the zero check in the Parcel constructor.
        parcel.writeByte(if (status) 1.toByte() else 0.toByte())
        parcel.writeString(ticket)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NormalInfo> {
        override fun createFromParcel(parcel: Parcel): NormalInfo {
            return NormalInfo(parcel)
        }

        override fun newArray(size: Int): Array<NormalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
