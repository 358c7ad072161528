/*
 * Carries transmit and receive figures (current rates, running totals and peak rates) as a data
 * class that can be passed through an Android Parcel.
 */
package connection

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class Traffic(
    var txRate: Long = 0,
    var rxRate: Long = 0,
    var txTotal: Long = 0,
    var rxTotal: Long = 0,
    var txRateMax: Long = 0,
    var rxRateMax: Long = 0
): Parcelable {
    /**
     * Reads the six longs in the same order writeToParcel writes them, so changing only one of the
     * two orders silently swaps fields.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readLong(),
        source.readLong(),
        source.readLong(),
        source.readLong(),
        source.readLong()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(txRate)
        dest.writeLong(rxRate)
        dest.writeLong(txTotal)
        dest.writeLong(rxTotal)
        dest.writeLong(txRateMax)
        dest.writeLong(rxRateMax)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Traffic> = ParcelCreator()
    }
}
