package app.subscription.countdown

import kotlinx.coroutines.CoroutineScope

/**
 * Helper to create a coroutine that starts the fade-out and scale animation for stage 2.
 */
class ShowFadeOutCoroutine(private val fragment: SubscriptionFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The scope is unused. This only starts the stage 2 transition.
        fragment.showFadeOutAndScaleAnima(2)
    }
}
