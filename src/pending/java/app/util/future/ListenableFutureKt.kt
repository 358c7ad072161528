/*
 * Returns a u2be_2 for a u1d55_2 receiver by giving u2bb_2.ˏ a block that calls attachCompletion
 * with the receiver, tag and the block's argument.
 */
package app.util.future

import java.util.concurrent.CancellationException
import u1e8d.u1d55_2
import u2b9.u2bb_2
import u3af.u2be_2

/// ListenableFuture 的 拓展


fun <T> u1d55_2<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): u2be_2<T> {
    return u2bb_2.ˏ { attachCompletion(this, tag, it) }
}

private fun <T> attachCompletion(deferred: u1d55_2<T>, tag: Any?, completer: u2bb_2.u2cf_2<T>): Any? {
    deferred.ﹺ { error ->
        if (error != null) {
            // Cancellation cancels the future; any other failure completes it exceptionally.
            if (error is CancellationException) {
                completer.ʻ()
            } else {
                completer.ʽ(error)
            }
        } else {
            // When error is null, the result is read by ˌ and passed to ᐝ.
            val result = deferred.ˌ()
            completer.ᐝ(result)
        }
    }
    // tag is returned unchanged as the block's result.
    return tag
}
