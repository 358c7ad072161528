/*
 * String function returning its argument unchanged, for use wherever a (String) -> String mapper
 * is required.
 */
package app.vpn

object IdentityStringMapper : (String) -> String {
    override fun invoke(p1: String): String = p1
}
