/*
 * Suspends the calling coroutine for one second and does nothing else.
 */
package app.subscription.countdown

import kotlinx.coroutines.delay

internal suspend fun SubscriptionFragment.delayedIconStep() {
    delay(1000L)
}
