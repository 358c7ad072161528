/*
 * Suspends for delayMs milliseconds, then always returns false.
 */
package app.qos

import app.coro.Delays

class DelayReturnFalse(private val delayMs: Int) {
    suspend fun invoke(): Boolean {
        Delays.delay(delayMs.toLong())
        return false
    }
}
