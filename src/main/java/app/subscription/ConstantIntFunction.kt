/*
 * Function that ignores both arguments and always returns the stored value.
 */
package app.subscription

internal class ConstantIntFunction(
    private val value: Int
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = value
}
