/*
 * Holds the settings for trial users: an enable flag plus the allow and disable lists, filled from
 * JSON by Gson and sent through a Parcel. The Boolean goes out as a single byte, followed by the
 * allow list and then the disable list. The Parcel constructor reads in exactly that order, so
 * swapping either side would put one list's contents into the other.
 */
package com.beldera.security.vpn.data.model.servers

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *
 * @property allow 对于试用用户允许连接的城市FQDN
 * @property disable 对于试用用户屏蔽的城市FQDN
 *
 */
data class ServicesTrial(

    @SerializedName("enable")
    var enable : Boolean = false,

    @SerializedName("allow")
    var allow : List<String>?,

    @SerializedName("disable")
    var disable: List<String>?
) : Parcelable{

    /**
     * Any nonzero byte reads as true, so the 1 written for enable = true comes back as true and 0
     * comes back as false.
     */
    @SuppressLint("NewApi")
    constructor(source: Parcel) : this(
        source.readByte() != 0.toByte(),
        mutableListOf<String>().apply {
            source.readList(this, String::class.java.classLoader)
        },
        mutableListOf<String>().apply {
            source.readList(this, String::class.java.classLoader)
        }
    )

    override fun toString(): String {
        return "CityAndServersVoOtherTrial(enable=$enable, allow=$allow, disable=$disable)"
    }

    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("NewApi")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeByte(if (enable)1 else 0)
            writeList(allow)
            writeList(disable)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesTrial> = object : Parcelable.Creator<ServicesTrial> {
            override fun createFromParcel(source: Parcel): ServicesTrial {
                return ServicesTrial(source)
            }

            override fun newArray(size: Int): Array<ServicesTrial?> {
                return arrayOfNulls(size)
            }
        }
    }
}
