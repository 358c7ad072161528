/*
 * Suspends for the given number of milliseconds, then always returns false.
 */
package app.qos

import kotlinx.coroutines.delay

class DelayedFalseJob(
    private val delayMillis: Int
) {
    suspend operator fun invoke(): Boolean {
        delay(delayMillis.toLong())
        return false
    }
}
