/*
 * Starts the iv6500 and ivStreaming image animations, waits 300 ms, then starts the gaming
 * animation only if the view is still ready.
 */
package app.subscription.countdown

import kotlinx.coroutines.delay

internal suspend fun SubscriptionFragment.iconSequenceStarter() {
    animateImageIn(binding.header.content.iv6500, 600L, false, 8)
    animateImageIn(binding.header.content.ivStreaming, 600L, true, 5)
    delay(300L)
    if (isViewReady()) {
        startGamingAnimation()
    }
}
