/*
 * Holds one app's record as nullable fields, built either from another AppInfo or from an
 * AppInfoEntity, whose appId becomes id. Equality and hashing use only id, icon, packageName and
 * usedTime. Two records that differ only in name, notUsingProxy, favorite or bck are therefore
 * equal and hash alike.
 */
package app.apps

import app.entity.AppInfoEntity

class AppInfo(//应用信息

    val id: Int?,

    var icon: Int?,

    val name: String?,

    val packageName: String?,

    var notUsingProxy: Boolean?,

    var usedTime: Int?,

    val favorite: Int?,

    val bck: Int?,

) {
    /**
     * Copies o field by field; a null o gives an instance whose fields are all null.
     */
    constructor(o: AppInfo?) : this(
        o?.id,
        o?.icon,
        o?.name,
        o?.packageName,
        o?.notUsingProxy,
        o?.usedTime,
        o?.favorite,
        o?.bck
    )

    /**
     * A null entity likewise yields all-null fields.
     */
    constructor(o: AppInfoEntity?) : this(
        o?.appId,
        o?.icon,
        o?.name,
        o?.packageName,
        o?.notUsingProxy,
        o?.usedTime,
        o?.favorite,
        o?.bck
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppInfo

        // Only these four fields decide equality; hashCode must use the same set.
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (packageName != other.packageName) return false
        if (usedTime != other.usedTime) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0. For example, id=2, icon=null, packageName=null and usedTime=5
        // gives 62, then 1922, then 59582+5 = 59587.
        var result = id ?: 0
        result = 31 * result + (icon ?: 0).hashCode()
        result = 31 * result + (packageName ?: 0).hashCode()
        result = 31 * result + (usedTime ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppInfo(id=$id, icon=$icon, name=$name, packageName=$packageName, notUsingProxy=$notUsingProxy, usedTime=$usedTime, favorite=$favorite, bck=$bck)"
    }

    companion object {
    }


}
