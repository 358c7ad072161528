/*
 * Describes one city entry: its id, server list, names, country abbreviation, three string lists,
 * state and optional CityDetail, mapped from JSON and passed between components as a Parcelable.
 * The companion's create builds a placeholder marked by the sentinel cityId -10298, which
 * isPlaceholder detects. copyWithOtherService returns a new entry with a replaced CityDetail and
 * unlock flag and leaves the receiver unchanged. getFlagInfo turns the abbreviation into a remote
 * image URL and a local icon looked up in FlagIcons. Equality and hash depend only on cityId and
 * nation.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable
import app.config.EndpointConfig
import app.serialization.FieldSerialization
import app.serialization.JsonField
import java.util.Locale

class CityServers(
    @JsonField("cid") var cityId: Int,
    @JsonField(value = "vps", alternate = ["sl"]) var serversList: List<Server>?,
    @JsonField("cty") var cityName: String?,
    @JsonField("crty") var nation: String?,
    @JsonField("abrv") var abbreviation: String?,
    @JsonField("sp") var spList: List<String>?,
    @JsonField("sd") var sdList: List<String>?,
    @JsonField("ad") var adList: List<String>?,
    @JsonField("st") var state: Int = 1,
    @JsonField("other")
    var otherService: CityDetail?,
    @JsonField("isp") var isPremium: Boolean = false,
    var fromSpeedyUnlocked: Boolean = false,
    var showPing: Int? = null
) : Parcelable {

    companion object FACTORY {
        @JvmField
        val CREATOR: Parcelable.Creator<CityServers> = object : Parcelable.Creator<CityServers> {
            override fun createFromParcel(parcel: Parcel): CityServers {
                return CityServers(parcel)
            }

            override fun newArray(size: Int): Array<CityServers?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The result has cityId -10298 and state 0, and every list and text field is null except
         * cityName. isPremium and fromSpeedyUnlocked keep their false defaults.
         */
        fun create(cityName: String? = null, isPremium: Boolean = false): CityServers {
            return CityServers(
                cityId = -10298,
                serversList = null,
                cityName = cityName,
                nation = null,
                abbreviation = null,
                spList = null,
                sdList = null,
                adList = null,
                state = 0,
                otherService = null
            )
        }
    }

    /**
     * dataVersion is declared in the body, not the primary constructor, so the Parcel round trip
     * does not carry it and every new instance starts at 2.
     */
    @FieldSerialization(serialize = true, deserialize = true)
    var dataVersion = 2


    /**
     * Reads in the same order writeToParcel writes. The last two bytes become isPremium and
     * fromSpeedyUnlocked, where any nonzero byte counts as true. showPing is never written, so it
     * is null after unparceling.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.createTypedArrayList(Server.CREATOR),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.createStringArrayList(),
        source.readInt(),
        source.readParcelable<CityDetail>(CityDetail::class.java.classLoader),
        source.readByte() != 0.toByte(),
        source.readByte() != 0.toByte()
    )

    val isPlaceholder: Boolean
        get() = cityId == -10298

    fun isFromSpeedyUnlocked(): Boolean {
        return fromSpeedyUnlocked;
    }

    /**
     * showPing is not passed along, so the copy has null there, and its dataVersion is 2 whatever
     * the receiver held.
     */
    fun copyWithOtherService(servicesOther: CityDetail, isFromSpeedyUnlocked: Boolean): CityServers {
        return CityServers(
            cityId = cityId,
            serversList = serversList,
            cityName = cityName,
            nation = nation,
            abbreviation = abbreviation,
            spList = spList,
            sdList = sdList,
            adList = adList,
            state = state,
            otherService = servicesOther,
            isPremium = isPremium,
            fromSpeedyUnlocked = isFromSpeedyUnlocked
        )
    }

    /**
     * From CityServers to real flag icon
     */
    fun getFlagInfo(): Pair<String?, Int?> {
        // A null or empty abbreviation gives a null URL; for example, "us" gives endpoint16 +
        // "us.png".
        val url = if (abbreviation.isNullOrEmpty()) {
            null
        } else {
            EndpointConfig.endpoint16 + abbreviation + ".png"
        }
        // Lowercasing with Locale.ENGLISH keeps the key the same on any device locale. A null
        // abbreviation or an unknown code yields a null resId, so either half of the pair may be
        // null.
        var resId = FlagIcons.ACCESSOR.getIconMap()[abbreviation?.lowercase(Locale.ENGLISH)]
        return Pair(url, resId)
    }

    /**
     * Entries with the same cityId and nation are equal even if their server lists or names
     * differ. Comparing javaClass keeps a subclass instance from ever equalling a plain
     * CityServers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CityServers
        if (cityId != other.cityId) return false
        if (nation != other.nation) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cityId
        result = 31 * result + (nation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CityAndServersVo2(cityId=$cityId, serversList=$serversList, cityName=$cityName, nation=$nation, abbreviation=$abbreviation, sp=$spList showPing:$showPing)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as bytes 1 or 0, matching the readByte != 0 checks in the Parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(cityId)
        writeTypedList(serversList)
        writeString(cityName)
        writeString(nation)
        writeString(abbreviation)
        writeStringList(spList)
        writeStringList(sdList)
        writeStringList(adList)
        writeInt(state)
        writeParcelable(otherService, flags)
        writeByte((if (isPremium) 1 else 0).toByte())
        writeByte((if (fromSpeedyUnlocked) 1 else 0).toByte())
    }
}
