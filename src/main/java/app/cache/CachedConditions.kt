/*
 * Immutable snapshot of login state, a nullable VIP status code and the isGpVersion flag.
 */
package app.cache

data class CachedConditions(
    val isLoggedIn: Boolean,
    val isVipStatus: Int?,
    val isGpVersion: Boolean
)
