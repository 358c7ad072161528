/*
 * Models one city choice in the server list. Gson fills it from short JSON keys, and it holds the
 * city's servers and flag data plus local measurement state such as ping, failure rates and a
 * preparation timestamp. Parcelling carries only the constructor fields, in one fixed order, so
 * the body properties return to their defaults afterwards. Two sentinel city ids mark an
 * auto-select entry and a title row.
 */
package com.beldera.security.vpn.data.model.servers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlin.jvm.JvmField
import config.AppConfig

data class ServicesCityAndConfig(@SerializedName("cid") var cityId: Int,
                                 @SerializedName(value = "vps", alternate = ["sl"]) var serversList: List<ServersConfigList.Server>?,
                                 @SerializedName("cty") var cityName: String?,
                                 @SerializedName("crty") var nation: String?,

                                 @SerializedName("abrv") var abbreviation: String?,
                                 @SerializedName("sp") var sp: MutableList<String>?,
                                 @SerializedName("sd") var sd:MutableList<String>?,
                                 @SerializedName("ad") var ad:MutableList<String>?,
                                 @SerializedName("st") var st:Int = 1,
                                 @SerializedName("other") var other: ServicesOther?,
                                 @SerializedName("isp") var isPremium: Boolean = false,
                                 var isFromSpeedyUnlocked: Boolean = false,
                                 var showPing: Int? = null,


) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; showPing is not in the parcel and comes
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(ServersConfigList.Server.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readParcelable(ServicesOther::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
    )


    // Falls back to the nation when no category has been set
    var category: String? = null
        get() = field ?: nation

    /**
     * Millisecond timestamp read by isEfficient; left at 0 it makes that check false.
     */
    var prepareTime = 0L

    fun getDecoration(): Int? {
        return serversList?.mapNotNull {
            it?.rating?.toDouble()
        }?.average()?.let {
            Math.rint(it / 25).toInt()
        }

    }


    @Expose(serialize = true, deserialize = true)
    var likeStatus = 0

    @Expose(serialize = true, deserialize = true)
    var dropRate = 0f

    @Expose(serialize = true, deserialize = true)
    var errorRate = 0f

    @Expose(serialize = true, deserialize = true)
    var status: Int = 2

    @Expose(
        serialize = false,
        deserialize = false,
    )
    var isRecommended = false

    @Expose(serialize = true, deserialize = true)
    var tempRating = 0

    @Expose(serialize = true, deserialize = true)
    var testPing = 0
        set(value) {
            field = value
            if (value != -1) {
                lastTestPingTime = System.currentTimeMillis()
            }
        }

    @Expose(serialize = true, deserialize = true)
    private var lastTestPingTime = 0L

    @Expose(serialize = true, deserialize = true)
    var tcpFailRate = 0f

    /**
     * Joins the name with the first server's id, so "Paris" with server 12 gives "Paris-12"; a
     * null name gives "unknown".
     */
    fun getDisplayCityName(): String {
        return cityName?.let {
            it + "-" + serversList?.firstOrNull()?.serverId
        } ?: "unknown"
    }

    /**
     * Matches the sentinel id that autoSelect assigns.
     */
    fun isAutoSelect(): Boolean {
        return cityId == -10298
    }

    fun isTitle(): Boolean {
        return cityId == -9876
    }

    /**
     * Identity is cityId plus nation, and hashCode mixes the same two fields, so entries that
     * differ only in servers or ratings still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ServicesCityAndConfig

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
        return "CityAndServersVo2(cityId=$cityId, serversList=$serversList, cityName=$cityName, nation=$nation, abbreviation=$abbreviation, sp=$sp" +
                " showPing:$showPing)"
    }

    /**
     * The path is null for a null or empty abbreviation, and the drawable id is null when the
     * lowercased abbreviation has no entry. Locale.ENGLISH keeps the lowercasing independent of
     * the device locale.
     */
    // The property form its callers use.
    val flag: Pair<String?, Int?> @JvmName("flagValue") get() = getFlag()

    fun getFlag(): Pair<String?, Int?> {
        val convertFlagPath = if (abbreviation.isNullOrEmpty()) {
            null
        } else {
            // For "US" this gives img() followed by "US.png", while the drawable lookup below uses
            // "us".
            AppConfig.instance.img() + abbreviation + ".png"
        }
        var convertFlagID: Int? = CityFlagList.flagsDrawableIds.get(abbreviation?.lowercase(Locale.ENGLISH))
        return Pair(convertFlagPath, convertFlagID)
    }


    /**
     * The field order must mirror the Parcel constructor; showPing and the body properties are
     * left out.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityId)
        parcel.writeTypedList(serversList)
        parcel.writeString(cityName)
        parcel.writeString(nation)
        parcel.writeString(abbreviation)
        parcel.writeStringList(sp)
        parcel.writeStringList(sd)
        parcel.writeStringList(ad)
        parcel.writeInt(st)
        parcel.writeParcelable(other, flags)
        parcel.writeByte(if (isPremium) 1 else 0)
        parcel.writeByte(if (isFromSpeedyUnlocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds the entry with a new ServicesOther and reuses the same list references; showPing
     * and every body property start again at their defaults.
     */
    fun copy(
        servicesOther: ServicesOther,
        isFromSpeedyUnlocked: Boolean = false,
    ): ServicesCityAndConfig = ServicesCityAndConfig(
        cityId,
        serversList,
        cityName,
        nation,
        abbreviation,
        sp,
        sd,
        ad,
        st,
        servicesOther,
        isPremium,
        isFromSpeedyUnlocked,
    )

    companion object {
        // 10 * 60 * 1000 = 600000 ms, ten minutes.
        const val TEST_PING_INTERVAL: Int = 10 * 60 * 1000

        @JvmField
        val CREATOR = object : Parcelable.Creator<ServicesCityAndConfig> {
            override fun createFromParcel(parcel: Parcel): ServicesCityAndConfig {
                return ServicesCityAndConfig(parcel)
            }

            override fun newArray(size: Int): Array<ServicesCityAndConfig?> {
                return arrayOfNulls(size)
            }
        }


        // Builds an entry whose cityId makes isAutoSelect true, with no servers, nation or flag
        // data, and with st set to 0.
        fun autoSelect(
            cityName: String? = null,
            isPremium: Boolean = false): ServicesCityAndConfig {
            return ServicesCityAndConfig(
                -10298,
                null,
                cityName,
                null,
                null,
                null,
                null,
                null,
                0,
                null,
            )
        }


    }

    /**
     * True only while less than 600000 ms have passed since prepareTime.
     */
    fun isEfficient(): Boolean {
        return System.currentTimeMillis() - prepareTime < TEST_PING_INTERVAL
    }
}
