/*
 * Shows 1 through 5 in the toolbar title, 100 ms apart, then after one second animates the flag
 * out if still animating.
 */
package app.subscription

import coroutines.Delays

internal class CountdownLoop(
    private val fragment: SubscribeFragment
) {
    suspend fun run() {
        for (digit in 1..5) {
            fragment.binding.toolbarBinding.base.titleView.text = digit.toString()
            Delays.delay(100L)
        }
        Delays.delay(1000L)
        if (fragment.isFlagAnimating) {
            fragment.animateFlagOut(3)
        }
    }
}
