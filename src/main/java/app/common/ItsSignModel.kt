/*
 * Holds three nullable strings and lets them pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must use the same field order, or values land in the
 * wrong properties.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable

data class ItsSignModel(var sign: String?, var formData: String?, var utcTime: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sign)
        parcel.writeString(formData)
        parcel.writeString(utcTime)
    }

    /**
     * Returns 0 because only plain strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItsSignModel> {
        override fun createFromParcel(parcel: Parcel): ItsSignModel {
            return ItsSignModel(parcel)
        }

        override fun newArray(size: Int): Array<ItsSignModel?> {
            return arrayOfNulls(size)
        }
    }

}
