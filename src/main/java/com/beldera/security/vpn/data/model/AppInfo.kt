/*
 * Holds one app entry as a mutable data class, filled field by field, from an AppInfoEntity or by
 * copying another AppInfo. Helper checks compare packageName with fixed names or the device's
 * default SMS package. The companion builds three placeholder entries with negative ids, a display
 * name and no package. Equality and hashing use only id, icon, packageName and usedTime.
 */
package com.beldera.security.vpn.data.model

import android.content.Context
import android.provider.Telephony
import applog.AppInfoEntity

data class AppInfo(
    override var id: Int?,
    override var icon: Int?,
    override var name: String?,
    override var packageName: String?,
    override var notUsingProxy: Boolean?,
    override var usedTime: Int?,
    override var favorite: Int?,
    override var bck: Int?
) : IAppInfo {

    /**
     * Both copy constructors use safe calls, so a null source yields an instance whose eight
     * fields are all null instead of throwing.
     */
    constructor(other: AppInfoEntity?) :
            this(other?.id, other?.icon, other?.name, other?.packageName, other?.notUsingProxy, other?.usedTime, other?.favorite, other?.bck)
    constructor(other: AppInfo?) :
            this(other?.id, other?.icon, other?.name, other?.packageName, other?.notUsingProxy, other?.usedTime, other?.favorite, other?.bck)

    fun isFaceBook(): Boolean {
        return packageName?.equals("com.facebook.katana") ?: false
    }

    fun isWhatsApp(): Boolean {
        return packageName?.equals("com.whatsapp") ?: false
    }

    /**
     * Returns false when packageName is null; otherwise it is true only if packageName equals the
     * default SMS package, so a null default never matches.
     */
    fun isSms(context: Context): Boolean {
        return packageName?.equals(Telephony.Sms.getDefaultSmsPackage(context)) ?: false
    }

    /**
     * Each factory returns a fresh entry with icon and packageName null, notUsingProxy false and
     * usedTime, favorite and bck zero.
     */
    companion object {
        const val ID_COPY_LINK = -2021
        const val ID_EMAIL = -2020
        const val ID_MORE = -2022

        fun toCopyLinkApp(context: Context): AppInfo {
            return AppInfo(
                ID_COPY_LINK,
                null,
                "Copy Link",
                null,
                false,
                0,
                0,
                0
            )
        }

        fun toEmilApp(context: Context): AppInfo {
            return AppInfo(
                ID_EMAIL,
                null,
                "Email",
                null,
                false,
                0,
                0,
                0
            )
        }

        fun toMore(context: Context): AppInfo {
            return AppInfo(
                ID_MORE,
                null,
                "More",
                null,
                false,
                0,
                0,
                0
            )
        }
    }

    /**
     * Name, notUsingProxy, favorite and bck are ignored, so entries differing only in those
     * compare equal; hashCode mixes the same four fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppInfo

        if (id != other.id) return false
        if (icon != other.icon) return false
        if (packageName != other.packageName) return false
        if (usedTime != other.usedTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (icon ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (usedTime ?: 0)
        return result
    }
}
