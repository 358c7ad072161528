/*
 * Callback that calls cancel(false) on the wrapped future, ignoring the Throwable it receives,
 * even null.
 */
package app.concurrent

import futures.CancellableFuture

class CancelFutureOnError(val future: CancellableFuture) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        future.cancel(false)
    }
}
