package app.subscription.countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Helper to create a coroutine that counts from 1 to 5 and then starts the stage 3 animation.
 */
class CountdownCoroutine(private val fragment: SubscriptionFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Shows 1 through 5, 100 ms apart, then pauses one second.
        for (i in 0..4) {
            fragment.binding.header.stage2.countdownText.text = (i + 1).toString()
            delay(100)
        }

        delay(1000)

        // Skips stage 3 if the view is gone after the delays.
        if (fragment.isViewReady()) {
            fragment.showFadeOutAndScaleAnima(3)
        }
    }
}
