/*
 * Models a server-list API response whose error code and server entries Gson reads from short JSON
 * keys. Each Server is Parcelable, so it can pass between Android components, writing and reading
 * its id, config and rating in one fixed order. A server's identity is its id alone.
 */
package com.beldera.security.vpn.data.model.servers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import api.ApiResponse

data class ServersConfigList(
    @SerializedName("e")
    override var errno: Int,
    @SerializedName("sl")
    var data: List<Server>?,
) : ApiResponse {
    data class Server(@SerializedName("id") var serverId: Int,
                      @SerializedName("conf") var config: String?,
                      @SerializedName("ss") var rating: String?,
    ) : Parcelable {
        /**
         * Local flag that is neither a JSON key nor part of the parcel, so it is false again after
         * unparcelling.
         */
        var unavailable = false

        constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString()
        ) {
        }

        /**
         * Equality and hashCode use only serverId, so two entries with the same id but different
         * config collapse in sets and map keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Server
            return serverId == other.serverId
        }

        override fun hashCode(): Int {
            return serverId
        }

        override fun toString(): String {
            return "Server(serverId=$serverId, config=$config,  rating=$rating, unavailable=$unavailable)"
        }

        /**
         * Must keep the order the Parcel constructor reads in: id, then config, then rating.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(serverId)
            dest.writeString(config)
            dest.writeString(rating)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Server> {
                override fun createFromParcel(source: Parcel): Server {
                    return Server(source)
                }

                override fun newArray(size: Int): Array<Server?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
