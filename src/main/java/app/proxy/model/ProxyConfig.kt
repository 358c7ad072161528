/*
 * Holds proxy rule, IP, exclusion and CORS lists that Gson fills by the serialized field names,
 * and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order: first the two nested lists through the companion
 * helpers, then the two flat string lists.
 */
package app.proxy.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProxyConfig(
    @field:SerializedName("ruleList")
    val ruleList: List<List<String>>? = null,

    @field:SerializedName("ipList")
    val ipList: List<List<String>>? = null,

    @field:SerializedName("notProxyList")
    val notProxyList: List<String>? = null,

    @field:SerializedName("corsList")
    val corsList: List<String>? = null,
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. A null nested list was written
     * with size 0, so it comes back as an empty list rather than null.
     */
    constructor(parcel: Parcel) : this(
        readListOfLists(parcel),
        readListOfLists(parcel),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeListOfLists(ruleList, parcel)
        writeListOfLists(ipList, parcel)
        parcel.writeStringList(notProxyList)
        parcel.writeStringList(corsList)
    }

    companion object CREATOR : Parcelable.Creator<ProxyConfig> {
        override fun createFromParcel(parcel: Parcel): ProxyConfig {
            return ProxyConfig(parcel)
        }

        override fun newArray(size: Int): Array<ProxyConfig?> {
            return arrayOfNulls(size)
        }

        // Reads a size-prefixed list of string lists; a missing inner list becomes empty.
        private fun readListOfLists(parcel: Parcel): List<List<String>> {
            val size = parcel.readInt()
            val list = mutableListOf<List<String>>()
            for (i in 0 until size) {
                // A null inner list was written as a null string list, so orEmpty turns it into an
                // empty list instead of a null entry.
                val innerList = parcel.createStringArrayList().orEmpty()
                list.add(innerList)
            }
            return list
        }

        /**
         * Writes the outer size and then each inner list. For example, two rules are written as 2
         * followed by two string lists, and a null outer list is written as 0 with nothing after
         * it.
         */
        private fun writeListOfLists(list: List<List<String>>?, parcel: Parcel) {
            parcel.writeInt(list?.size ?: 0)
            list?.forEach { innerList ->
                parcel.writeStringList(innerList)
            }
        }
    }
}
