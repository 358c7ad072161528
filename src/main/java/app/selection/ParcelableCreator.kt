/*
 * Rebuilds ConnectSpec from a Parcel through its parcel constructor and makes null-filled arrays
 * for unmarshalling.
 */
package app.selection

import android.os.Parcel
import android.os.Parcelable
import app.connect.ConnectSpec

object ParcelableCreator : Parcelable.Creator<ConnectSpec> {
    override fun createFromParcel(parcel: Parcel): ConnectSpec {
        return ConnectSpec(parcel = parcel)
    }

    override fun newArray(size: Int): Array<ConnectSpec?> {
        return arrayOfNulls(size)
    }

}
