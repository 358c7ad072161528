/*
 * Holds a nullable snapshot of eight app fields with value-based equality. Values come from the
 * full constructor, from an AppInfo copied field by field, or from a no-argument default, and both
 * secondary constructors pass through the full one. equals and hashCode cover the same eight
 * fields, so two entities built from equal data match as map keys or set members.
 */
package app.entity

import app.apps.AppInfo
import app.text.StringDecoder2

class AppInfoEntity {
    val id: Int?
    val icon: Int?
    val name: String?
    val packageName: String?
    val notUsingProxy: Boolean?
    val usedTime: Int?
    val favorite: Int?
    val bck: Int?

    constructor(
        id: Int?,
        icon: Int?,
        name: String?,
        packageName: String?,
        notUsingProxy: Boolean?,
        usedTime: Int?,
        favorite: Int?,
        bck: Int?
    ) {
        this.id = id
        this.icon = icon
        this.name = name
        this.packageName = packageName
        this.notUsingProxy = notUsingProxy
        this.usedTime = usedTime
        this.favorite = favorite
        this.bck = bck
    }

    /**
     * Default entity: numeric fields 0, notUsingProxy false, and name and packageName set from two
     * decoded strings.
     */
    constructor() : this(
        0,
        0,
        StringDecoder2.decode(-312516849612623),
        StringDecoder2.decode(-312521144579919),
        false,
        0,
        0,
        0
    )

    /**
     * A null AppInfo gives an entity whose eight fields are all null; AppInfo.backup is stored as
     * bck.
     */
    constructor(other: AppInfo?) : this(
        other?.id,
        other?.icon,
        other?.name,
        other?.packageName,
        other?.notUsingProxy,
        other?.usedTime,
        other?.favorite,
        other?.backup
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfoEntity) return false

        if (id != other.id) return false
        if (icon != other.icon) return false
        if (name != other.name) return false
        if (packageName != other.packageName) return false
        if (notUsingProxy != other.notUsingProxy) return false
        if (usedTime != other.usedTime) return false
        if (favorite != other.favorite) return false
        if (bck != other.bck) return false

        return true
    }

    /**
     * Null fields contribute 0, so an entity with every field null hashes to 0; the field order
     * matches equals.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (notUsingProxy?.hashCode() ?: 0)
        result = 31 * result + (usedTime?.hashCode() ?: 0)
        result = 31 * result + (favorite?.hashCode() ?: 0)
        result = 31 * result + (bck?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppInfoEntity(id=$id, icon=$icon, name=$name, packageName=$packageName, notUsingProxy=$notUsingProxy, usedTime=$usedTime, favorite=$favorite, bck=$bck)"
    }
}
