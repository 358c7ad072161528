package app.subscription.countdown

import kotlinx.coroutines.CoroutineScope

/**
 * Helper to create a coroutine for hiding a pair of views.
 */
class HidePairCoroutine(private val fragment: SubscriptionFragment, private val index: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Uses the same lookup as showing. Throws if flagViews or either view is null.
        fragment.fadePair(fragment.flagViews!![0][index]!!, fragment.flagViews!![1][index]!!, false)
    }
}
