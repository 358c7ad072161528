package app.subscription.countdown

import kotlinx.coroutines.CoroutineScope

/**
 * Helper to create a coroutine for showing a pair of views.
 */
class ShowPairCoroutine(private val fragment: SubscriptionFragment, private val index: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Throws if flagViews or either view at index is null.
        fragment.fadePair(fragment.flagViews!![0][index]!!, fragment.flagViews!![1][index]!!, true)
    }
}
