/*
 * Holds the optional description, tag list and trial details attached to a city. They are mapped
 * from the JSON fields "desc", "tag" and "trial", and the class is passed between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: string, list, parcelable. Equality and hash cover all three fields,
 * while toString prints only the description and tags.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.JsonField

class CityDetail(
    @JsonField("desc")
    var description: String?,
    @JsonField("tag")
    var tags: List<String>?,
    @JsonField("trial")
    var trial: CityAndServersVoOtherTrial?

) : Parcelable {

    companion object FACTORY {
        @JvmField
        val CREATOR: Parcelable.Creator<CityDetail> = object : Parcelable.Creator<CityDetail> {
            override fun createFromParcel(source: Parcel): CityDetail = CityDetail(source)
            override fun newArray(size: Int): Array<CityDetail?> = arrayOfNulls(size)
        }
    }


    /**
     * tags is rebuilt into a fresh ArrayList that readList fills, so after unparceling it is
     * non-null, and empty when no items were read.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        ArrayList<String>().apply { source.readList(this, String::class.java.classLoader) },
        source.readParcelable<CityAndServersVoOtherTrial>(CityAndServersVoOtherTrial::class.java.classLoader)
    )

    override fun describeContents() = 0

    /**
     * The write order must stay in step with the Parcel constructor, or later fields are read from
     * the wrong offsets.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeList(tags)
        writeParcelable(trial, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityDetail) return false

        if (description != other.description) return false
        if (tags != other.tags) return false
        if (trial != other.trial) return false

        return true
    }

    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (trial?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CityAndServersVo(desc=$description, tag=$tags)"
    }

}
