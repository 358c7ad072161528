/*
 * Suspends the calling coroutine for one second, then returns.
 */
package app.subscription

import coroutines.Delays

internal class DelayCoroutine {
    suspend fun run() {
        Delays.delay(1000L)
    }
}
