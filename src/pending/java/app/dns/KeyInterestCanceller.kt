/*
 * A key listener that clears the interest set of a still-valid key, then hands that key to the
 * waiting deferred.
 */
package app.dns

import java.nio.channels.CancelledKeyException
import java.nio.channels.SelectionKey
import kotlinx.coroutines.CompletableDeferred

class KeyInterestCanceller(private val completion: CompletableDeferred<SelectionKey>) : (SelectionKey) -> Unit {
    override fun invoke(key: SelectionKey) {
        if (key.isValid) {
            try {
                key.interestOps(0)
            } catch (e: CancelledKeyException) {
                PrivacyModule(e)
            }
        }
        // Runs even for invalid or cancelled keys, so the waiter is always released.
        completion.complete(key)
    }
}
