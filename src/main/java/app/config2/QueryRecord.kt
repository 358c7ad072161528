/*
 * Holds a mutable record of an index, a time string and a domain, which is either created empty
 * (index 0, nulls) or rebuilt from a Parcel. The Parcel constructor fills index, time and domain
 * in exactly the order writeToParcel writes them. equals and hashCode both cover all three fields,
 * so two records match only when every field matches.
 */
package app.config2

import android.os.Parcel
import android.os.Parcelable
import creators.QueryRecordCreator

class QueryRecord() : Parcelable {
    var index = 0
    var time: String? = null
    var domain: String? = null

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        index = parcel.readInt()
        time = parcel.readString()
        domain = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is QueryRecord) return false

        if (index != other.index) return false
        if (time != other.time) return false
        if (domain != other.domain) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (domain?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds JSON-like text by concatenation, so a null field prints as the word null inside
     * quotes: index 3, no time and domain a.com gives {"index":3,"time":"null","domain":"a.com"}.
     */
    override fun toString(): String {
        return "{" +
                "\"index\":" + index +
                ",\"time\":\"" + time + '\"' +
                ",\"domain\":\"" + domain + '\"' +
                '}'
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(time)
        parcel.writeString(domain)
    }

    companion object {
        @JvmField
        val CREATOR = QueryRecordCreator()
    }
}
