/*
 * Holds one indexed, timestamped domain record that is mapped from JSON through JsonField names
 * and sent through a Parcel as an int followed by two nullable strings.
 */
package app.proxy.model

import android.os.Parcel
import android.os.Parcelable
import json.JsonField

data class DomainEntry(
    @field:JsonField("ad")
    var index: Int = 0,
    @field:JsonField("time")
    var time: String? = null,
    @field:JsonField("domain")
    var domain: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Builds JSON-shaped text with string templates. For example, index 3, time t and domain
        // a.com give {"index":3,"time":"t","domain":"a.com"}.
        return "{\"index\":$index,\"time\":\"$time\",\"domain\":\"$domain\"}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(time)
        parcel.writeString(domain)
    }

    companion object CREATOR : Parcelable.Creator<DomainEntry> {
        override fun createFromParcel(parcel: Parcel): DomainEntry {
            // Reads must follow the order writeToParcel uses: index, then time, then domain.
            val index = parcel.readInt()
            val time = parcel.readString()
            val domain = parcel.readString()
            return DomainEntry(index, time, domain)
        }

        override fun newArray(size: Int): Array<DomainEntry?> {
            return arrayOfNulls(size)
        }
    }
}
