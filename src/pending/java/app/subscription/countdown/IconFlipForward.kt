/*
 * Same as iconFlipAnimator but passes 1, and still throws on a null view.
 */
package app.subscription.countdown

internal fun SubscriptionFragment.iconFlipForward(index: Int) {
    animateFlagPair(index, flagViews!![0][index]!!, flagViews!![1][index]!!, 1, isFadeIn = true)
}
