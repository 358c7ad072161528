/*
 * Two-argument function whose result is always the stored constant, whatever the receiver and
 * input.
 */
package app.subscription.countdown

class ConstantIntResolver(private val constant: Int) : Function2<Any, Int, Int> {
    override fun invoke(receiver: Any, input: Int): Int {
        return constant
    }
}
