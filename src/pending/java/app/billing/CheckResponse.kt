/*
 * Holds a JSON response of code, message and nested CheckInfo, and writes it to and rebuilds it
 * from an Android Parcel.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import serialization.JsonField

data class CheckResponse(
    @JsonField("code") var code: Int,
    @JsonField("msg") var msg: String?,
    @JsonField("data") var checkInfo: CheckInfo?
): Parcelable {
    /**
     * Reads an int, a string, then the nested parcelable, the same order writeToParcel uses;
     * reordering one side corrupts the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(CheckInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        // A null checkInfo round-trips as null.
        parcel.writeParcelable(checkInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckResponse> {
        override fun createFromParcel(parcel: Parcel): CheckResponse {
            return CheckResponse(parcel)
        }

        override fun newArray(size: Int): Array<CheckResponse?> {
            return arrayOfNulls(size)
        }
    }

}
