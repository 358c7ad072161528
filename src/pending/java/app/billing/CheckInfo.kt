/*
 * Holds one optional VipInfo and carries it across Android Parcel boundaries: writeToParcel stores
 * it as a nested Parcelable, and the Parcel constructor, reached through CREATOR, reads it back
 * using VipInfo's class loader.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.account.VipInfo
import u1ec9.u37a_2

data class CheckInfo(
    @u37a_2("vip_info")
    var vipInfo: VipInfo?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VipInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null vipInfo is written as a null marker, so the read side gets null back rather than
        // an empty object.
        parcel.writeParcelable(vipInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CheckInfoCreator : Parcelable.Creator<CheckInfo> {
        override fun createFromParcel(parcel: Parcel): CheckInfo {
            return CheckInfo(parcel)
        }

        override fun newArray(size: Int): Array<CheckInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CheckInfoCreator()
    }
}
