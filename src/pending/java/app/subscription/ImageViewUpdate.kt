/*
 * Animates the flag pair at the given index from rows 0 and 1; throws if either is missing.
 */
package app.subscription

internal class ImageViewUpdate(
    private val fragment: SubscribeFragment,
    private val index: Int
) {
    fun run() {
        val top = SubscribeFragment.getFlagViews(fragment)!![0][index]!!
        val bottom = SubscribeFragment.getFlagViews(fragment)!![1][index]!!
        SubscribeFragment.animateFlagsDefault(fragment, top, bottom, false)
    }
}
