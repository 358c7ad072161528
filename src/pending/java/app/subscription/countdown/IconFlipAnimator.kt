/*
 * Runs animateFlagPair on index's view in both flagViews rows, passing 3 and fade-in.
 */
package app.subscription.countdown

internal fun SubscriptionFragment.iconFlipAnimator(index: Int) {
    animateFlagPair(index, flagViews!![0][index]!!, flagViews!![1][index]!!, 3, isFadeIn = true)
}
