/*
 * Predicate matching pairs whose second element equals the wrapped channel; a non-Pair argument
 * throws.
 */
package app.selection

import kotlinx.coroutines.channels.Channel

class PairSecondMatcher(private val channel: Channel<*>) : (Any?) -> Boolean {
    override fun invoke(pair: Any?): Boolean = (pair as Pair<*, *>).second == channel
}
