/*
 * Recreates Traffic objects from a Parcel through Traffic's Parcel constructor, and makes arrays
 * of nulls of the requested size.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import connection.Traffic

class ParcelCreator : Parcelable.Creator<Traffic> {
    override fun createFromParcel(source: Parcel): Traffic = Traffic(source)

    override fun newArray(size: Int): Array<Traffic?> = arrayOfNulls(size)
}
