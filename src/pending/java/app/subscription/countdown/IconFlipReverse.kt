/*
 * Passes 2 with isFadeIn false; a null flagViews or entry throws.
 */
package app.subscription.countdown

internal fun SubscriptionFragment.iconFlipReverse(index: Int) {
    animateFlagPair(index, flagViews!![0][index]!!, flagViews!![1][index]!!, 2, isFadeIn = false)
}
