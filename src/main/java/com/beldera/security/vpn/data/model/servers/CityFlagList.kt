/*
 * Models a server-list API response, mapped from short JSON keys by Gson's SerializedName: an
 * error number plus a nullable list of cities. Each City carries its server ids and three string
 * lists, and derives a flag that pairs a remote image URL with a local drawable id from the shared
 * companion map. A City can also travel through an Android Parcel, which works only while
 * writeToParcel and the Parcel constructor keep the same field order.
 */
package com.beldera.security.vpn.data.model.servers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import api.ApiResponse
import config.AppConfig
import xyz.security.vpn.android.metro.R
import java.util.Locale

/**
 * errno fulfils the ApiResponse contract, and data is nullable, so callers must handle a missing
 * city list.
 */
data class CityFlagList(
    @SerializedName("e")
    override var errno: Int,

    @SerializedName("dist")
    var data: List<City>?,

) : ApiResponse {

    data class City(
        @SerializedName("cid")
        var cityId: Int,

        @SerializedName("vids")
        var serverIds: List<Int>?,

        @SerializedName("cty")
        var cityName: String?,

        @SerializedName("crty")
        var nation: String?,

        @SerializedName("abrv")
        var abbreviation: String?,

        @SerializedName("sp")
        var sp: List<String>?,

        @SerializedName("sd")
        var sd: List<String>?,

        @SerializedName("ad")
        var ad: List<String>?
    ) : Parcelable {
        /**
         * Recomputed on every read: the first value joins the AppConfig image base, the
         * abbreviation as given and ".png". The second is the drawable id, looked up by the
         * lowercased abbreviation, so "DE" yields base + "DE.png" and the id under "de". The id is
         * null when the abbreviation is null or has no map entry.
         */
        val flag: Pair<String, Int?>
            get() {
                // Locale.ENGLISH keeps the lowercasing the same on every device locale, so a
                // Turkish locale cannot turn "I" into a dotless i and miss the key.
                return AppConfig.instance.img() + abbreviation + ".png" to flagsDrawableIds[abbreviation?.lowercase(Locale.ENGLISH)]
            }

        /**
         * Reads the values in exactly the order writeToParcel writes them. Each list is read into
         * a freshly built ArrayList, so the restored lists are never null.
         */
        constructor(source: Parcel) : this(
            source.readInt(),
            ArrayList<Int>().apply { source.readList(this, Int::class.java.classLoader) },
            source.readString(),
            source.readString(),
            source.readString(),
            ArrayList<String>().apply { source.readList(this, String::class.java.classLoader) },
            ArrayList<String>().apply { source.readList(this, String::class.java.classLoader) },
            ArrayList<String>().apply { source.readList(this, String::class.java.classLoader) }
        )

        /**
         * Identity is only cityId and cityName. Two cities with the same id and name but different
         * server ids, nation or lists compare equal, for example in sets or in list diffing.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as City
            if (cityId != other.cityId) return false
            if (cityName != other.cityName) return false
            return true
        }

        /**
         * Uses the same two fields as equals, so equal cities hash alike. For example, id 3 with a
         * null name gives 93.
         */
        override fun hashCode(): Int = 31 * cityId + (cityName?.hashCode() ?: 0)

        /**
         * Includes the derived flag, so each call reaches AppConfig. The sd and ad lists are left
         * out.
         */
        override fun toString(): String {
            return "City(cityId=$cityId, serverIds=$serverIds, cityName=$cityName, " +
                    "nation=$nation, abbreviation=$abbreviation, flag=${flag}, speedTestFilePath=${sp})"
        }

        /**
         * Write order is the contract with the Parcel constructor; reordering or adding a field
         * here requires the same change there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(cityId)
            writeList(serverIds)
            writeString(cityName)
            writeString(nation)
            writeString(abbreviation)
            writeList(sp)
            writeList(sd)
            writeList(ad)
        }

        /**
         * No file descriptors are written, so no special contents flag applies.
         */
        override fun describeContents() = 0

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is how Android locates a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
                override fun createFromParcel(source: Parcel): City = City(source)
                override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Keys are lowercase two-letter codes matched against the lowercased abbreviation. Both
         * "gb" and "uk" are present, so either form resolves, and any code not listed leaves the
         * flag's drawable id null.
         */
        val flagsDrawableIds = hashMapOf(
            "us" to R.mipmap.ic_flag_us,
            "ad" to R.mipmap.ic_flag_ad,
            "am" to R.mipmap.ic_flag_am,
            "au" to R.mipmap.ic_flag_au,
            "at" to R.mipmap.ic_flag_at,
            "be" to R.mipmap.ic_flag_be,
            "br" to R.mipmap.ic_flag_br,
            "ca" to R.mipmap.ic_flag_ca,
            "dk" to R.mipmap.ic_flag_dk,
            "ae" to R.mipmap.ic_flag_ae,
            "ee" to R.mipmap.ic_flag_ee,
            "fi" to R.mipmap.ic_flag_fi,
            "fr" to R.mipmap.ic_flag_fr,
            "de" to R.mipmap.ic_flag_de,
            "hk" to R.mipmap.ic_flag_hk,
            "hu" to R.mipmap.ic_flag_hu,
            "is" to R.mipmap.ic_flag_is,
            "in" to R.mipmap.ic_flag_in,
            "ie" to R.mipmap.ic_flag_ie,
            "it" to R.mipmap.ic_flag_it,
            "jp" to R.mipmap.ic_flag_jp,
            "mx" to R.mipmap.ic_flag_mx,
            "nl" to R.mipmap.ic_flag_nl,
            "no" to R.mipmap.ic_flag_no,
            "pl" to R.mipmap.ic_flag_pl,
            "pt" to R.mipmap.ic_flag_pt,
            "ru" to R.mipmap.ic_flag_ru,
            "sg" to R.mipmap.ic_flag_sg,
            "za" to R.mipmap.ic_flag_za,
            "es" to R.mipmap.ic_flag_es,
            "se" to R.mipmap.ic_flag_se,
            "tr" to R.mipmap.ic_flag_tr,
            "gb" to R.mipmap.ic_flag_gb,
            "ua" to R.mipmap.ic_flag_ua,
            "ro" to R.mipmap.ic_flag_ro,
            "il" to R.mipmap.ic_flag_il,
            "kr" to R.mipmap.ic_flag_kr,
            "th" to R.mipmap.ic_flag_th,
            "uk" to R.mipmap.ic_flag_uk,
            "ch" to R.mipmap.ic_flag_ch,
            "cn" to R.mipmap.ic_flag_cn,
            "co" to R.mipmap.ic_flag_co,
            "cy" to R.mipmap.ic_flag_cy,
            "cz" to R.mipmap.ic_flag_cz,
            "gr" to R.mipmap.ic_flag_gr,
            "kz" to R.mipmap.ic_flag_kz,
            "lu" to R.mipmap.ic_flag_lu,
            "lv" to R.mipmap.ic_flag_lv,
            "id" to R.mipmap.ic_flag_id,
            "my" to R.mipmap.ic_flag_my,
            "pe" to R.mipmap.ic_flag_pe,
            "ng" to R.mipmap.ic_flag_ng,
            "vn" to R.mipmap.ic_flag_vn,
            "tw" to R.mipmap.ic_flag_tw,
            "ph" to R.mipmap.ic_flag_ph,
            "bd" to R.mipmap.ic_flag_bd,
            "sa" to R.mipmap.ic_flag_sa,
            "bh" to R.mipmap.ic_flag_bh,
            "kh" to R.mipmap.ic_flag_kh,
            "ke" to R.mipmap.ic_flag_ke,
            "eg" to R.mipmap.ic_flag_eg,
            "ar" to R.mipmap.ic_flag_ar,
            "mm" to R.mipmap.ic_flag_mm,
        )
    }
}
