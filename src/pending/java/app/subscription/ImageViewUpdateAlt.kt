/*
 * Passes the index, its row 0 and row 1 flag views, 3 and true to callAnimateFlags; null views
 * throw.
 */
package app.subscription

internal class ImageViewUpdateAlt(
    private val fragment: SubscribeFragment,
    private val index: Int
) {
    fun run() {
        val top = SubscribeFragment.getFlagViews(fragment)!![0][index]!!
        val bottom = SubscribeFragment.getFlagViews(fragment)!![1][index]!!
        SubscribeFragment.callAnimateFlags(fragment, index, top, bottom, 3, true)
    }
}
