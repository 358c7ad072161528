/*
 * Holds an enable flag with optional allow and disable string lists, read from JSON by field key
 * and passed between Android components as a Parcelable. The parcel constructor must read in the
 * same order writeToParcel writes: flag byte, allow, then disable.
 */
package app.location.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import json.JsonField

data class CityAndServersVoOtherTrial(
    @JsonField("enable")
    var enable: Boolean,
    @JsonField("allow")
    var allow: List<String>?,
    @JsonField("disable")
    var disable: List<String>?,
) : Parcelable {

    /**
     * Each list is read into a fresh ArrayList, so a list written as null by writeList comes back
     * as an empty list, not null.
     */
    @SuppressLint("NewApi")
    constructor(source: Parcel) : this(
        source.readByte() != 0.toByte(),
        ArrayList<String>().apply { source.readList(this, String::class.java.classLoader) },
        ArrayList<String>().apply { source.readList(this, String::class.java.classLoader) }
    )

    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("NewApi")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(if (enable) 1 else 0)
        dest.writeList(allow)
        dest.writeList(disable)
    }

    companion object CityAndServersVoOtherTrialCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<CityAndServersVoOtherTrial> =
            object : Parcelable.Creator<CityAndServersVoOtherTrial> {
                override fun createFromParcel(source: Parcel): CityAndServersVoOtherTrial {
                    return CityAndServersVoOtherTrial(source)
                }

                override fun newArray(size: Int): Array<CityAndServersVoOtherTrial?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
