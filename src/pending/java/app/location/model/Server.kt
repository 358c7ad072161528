/*
 * Describes one server by numeric id, config string and rating, read from JSON and parcelled, plus
 * an unavailable flag kept outside the constructor. Identity is the id alone: equals and hashCode
 * ignore every other field, so sets and maps treat two servers with the same id as one.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import json.JsonField

data class Server(
    @JsonField("id")
    var serverId: Int,

    @JsonField("conf")
    var config: String?,

    @JsonField("ss")
    var rating: String?,
) : Parcelable {
    /**
     * Not parcelled and not a constructor parameter, so a parcel round trip or copy() gives false.
     */
    var unavailable: Boolean = false

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Server
        return serverId == other.serverId
    }

    /**
     * Returning the id keeps hashCode consistent with the id-only equals.
     */
    override fun hashCode(): Int {
        return serverId
    }

    override fun toString(): String {
        return "Server(serverId=$serverId, config=$config,  rating=$rating, unavailable=$unavailable)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(serverId)
        dest.writeString(config)
        dest.writeString(rating)
    }

    companion object ServerCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<Server> =
            object : Parcelable.Creator<Server> {
                override fun createFromParcel(source: Parcel): Server {
                    return Server(source)
                }

                override fun newArray(size: Int): Array<Server?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
