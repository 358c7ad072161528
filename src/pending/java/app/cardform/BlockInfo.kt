/*
 * Holds a blocked domain with its time as a Parcelable data class whose fields also carry JSON
 * names. writeToParcel writes the long and then the string, and the Parcel constructor reads them
 * back in that same order.
 */
package app.cardform

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonField
import app.text.StringDecoder2

data class BlockInfo(

    @field:JsonField("time")
    val time: Long,

    @field:JsonField("domain")
    val domain: String
) : Parcelable {

    /**
     * If the parcel yields a null string, a decoded fallback is used, so domain is never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()
            ?: StringDecoder2.decode(hideStringVal = -14265730643791L)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeString(domain)
    }

    class Creator : Parcelable.Creator<BlockInfo> {
        override fun createFromParcel(parcel: Parcel): BlockInfo {
            return BlockInfo(parcel)
        }

        override fun newArray(size: Int): Array<BlockInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
