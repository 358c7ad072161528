/*
 * Groups two boolean condition flags and a nullable integer status into one immutable value with a
 * readable toString.
 */
package app.conditions

data class CachedConditions(
    val isLoggedIn: Boolean,
    val isVipStatus: Int?,
    val isGpVersion: Boolean
) {

    override fun toString(): String {
        return "CachedConditions(isLoggedIn=$isLoggedIn, isVipStatus=$isVipStatus, isGpVersion=$isGpVersion)"
    }
}
