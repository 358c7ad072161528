/*
 * Two-argument function that ignores both inputs and always returns the fixed result.
 */
package app.subscription

class ReturnIntLambda(private val result: Int) : (Any, Int) -> Int {

    override operator fun invoke(any: Any, int: Int): Int = result
}
