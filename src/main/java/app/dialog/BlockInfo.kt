/*
 * One blocked-domain record, a timestamp and a domain. Gson maps it by the annotated names, and it
 * travels between Android components as a Parcelable.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BlockInfo(

    @SerializedName("time")
    val time: Long,
    @SerializedName("domain")
    val domain: String,

) : Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them, and a null domain becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeString(domain)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery looks up the creator under the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<BlockInfo> {
        override fun createFromParcel(parcel: Parcel): BlockInfo {
            return BlockInfo(parcel)
        }

        override fun newArray(size: Int): Array<BlockInfo?> {
            return arrayOfNulls(size)
        }
    }

}
