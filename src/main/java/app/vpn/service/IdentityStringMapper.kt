/*
 * Returns its argument unchanged; serves as the joinToString transform for permission lists.
 */
package app.vpn.service

object IdentityStringMapper : (String) -> String {
    override fun invoke(value: String): String {
        return value
    }
}
