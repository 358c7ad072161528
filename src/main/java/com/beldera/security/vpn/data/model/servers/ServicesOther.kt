/*
 * Carries a description, a tag list and nested trial settings, filled from JSON by Gson through
 * the serialized names and passed between Android components as a Parcelable. writeToParcel writes
 * desc, tag and trial in that order, and the Parcel constructor reads them back in the same order,
 * so the two must change together. CREATOR hands unparcelling to that constructor.
 */
package com.beldera.security.vpn.data.model.servers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @property tag 标签列表
 * @property trial 适应于试用用户
 *
 */
data class ServicesOther (

    @SerializedName("desc")
    var desc : String?,

    @SerializedName("tag")
    var tag : List<String>?,

    @SerializedName("trial")
    var trial: ServicesTrial?
) : Parcelable{
    /**
     * Rebuilds tag as a new mutable list that readList fills in place; trial is read with its own
     * class loader.
     */
    constructor(source: Parcel) :this(
        source.readString(),
        mutableListOf<String>().apply { source.readList(this, String::class.java.classLoader) },
        source.readParcelable(ServicesTrial::class.java.classLoader),
    )

    override fun toString(): String {
        return "CityAndServersVo(desc=$desc, tag=$tag)"
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(desc)
            writeList(tag)
            writeParcelable(trial,flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesOther> = object : Parcelable.Creator<ServicesOther> {
            override fun createFromParcel(source: Parcel): ServicesOther {
                return ServicesOther(source)
            }

            override fun newArray(size: Int): Array<ServicesOther?> {
                return arrayOfNulls(size)
            }
        }
    }
}
