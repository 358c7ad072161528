/*
 * Second identity mapper that returns its string argument unchanged as a CharSequence.
 */
package app.billing2

object IdentityStringMapperB : (String) -> CharSequence {

    override fun invoke(p1: String): CharSequence = p1
}
