/*
 * Two-argument function that ignores both arguments and always returns the constructor's value.
 */
package app.subscription.countdown

internal class ConstantIntFunction(private val value: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return value
    }
}
