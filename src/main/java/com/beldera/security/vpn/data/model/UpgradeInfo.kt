/*
 * Carries an upgrade response as a data class that Gson can fill from short JSON keys and that
 * Parcelable can pass between Android components. The Parcel constructor and writeToParcel must
 * handle the eight fields in one matching order. The CREATOR in the companion rebuilds instances
 * through that constructor.
 */
package com.beldera.security.vpn.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import api.ApiResponse
import kotlin.jvm.JvmField

/**
 * Each SerializedName maps a one-letter JSON key to the property, so renaming a property does not
 * change the wire format, but changing a key does.
 */
data class UpgradeInfo(
    @SerializedName("e") override var errno: Int,
    @SerializedName("vc") var versionCode: Int,
    @SerializedName("vn") var versionName: String?,
    @SerializedName("t") var title: String?,
    @SerializedName("c") var content: List<String>?,
    @SerializedName("a") var action: Int,
    @SerializedName("g") var gp: String?,
    @SerializedName("u") var apkLink: String?,
) : ApiResponse, Parcelable {
    /**
     * Only action value 1 counts as forced; any other value, including 0, returns false.
     */
    fun forced(): Boolean {
        return action == 1
    }

    /**
     * Reads in declaration order: errno, versionCode, versionName, title, content, action, gp,
     * apkLink; any reordering here or in writeToParcel shifts every later field.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
            source.readInt(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(errno)
        writeInt(versionCode)
        writeString(versionName)
        writeString(title)
        // A null list is written so that createStringArrayList gives back null, keeping null
        // distinct from an empty list.
        writeStringList(content)
        writeInt(action)
        writeString(gp)
        writeString(apkLink)
    }

    /**
     * Zero tells the platform this parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Compares all eight fields, treating two null strings or lists as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpgradeInfo) return false
        if (errno != other.errno) return false
        if (versionCode != other.versionCode) return false
        if (if (versionName != null) versionName != other.versionName else other.versionName != null) return false
        if (if (title != null) title != other.title else other.title != null) return false
        if (if (content != null) content != other.content else other.content != null) return false
        if (action != other.action) return false
        if (if (gp != null) gp != other.gp else other.gp != null) return false
        return if (apkLink != null) apkLink == other.apkLink else other.apkLink == null
    }

    /**
     * Null strings and lists contribute 0, and each step multiplies by 31 before adding the next
     * field, in the same order equals checks them.
     */
    override fun hashCode(): Int {
        var result = errno!!.hashCode()
        result = 31 * result + versionCode!!.hashCode()
        result = 31 * result + if (versionName != null) versionName!!.hashCode() else 0
        result = 31 * result + if (title != null) title!!.hashCode() else 0
        result = 31 * result + if (content != null) content!!.hashCode() else 0
        result = 31 * result + action!!.hashCode()
        result = 31 * result + if (gp != null) gp!!.hashCode() else 0
        result = 31 * result + if (apkLink != null) apkLink!!.hashCode() else 0
        return result
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcel
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeInfo> = object : Parcelable.Creator<UpgradeInfo> {
            override fun createFromParcel(source: Parcel): UpgradeInfo = UpgradeInfo(source)
            override fun newArray(size: Int): Array<UpgradeInfo?> = arrayOfNulls(size)
        }
    }
}
