/*
 * Refreshes the home fragment's VIP icon, then calls its startAnim with false.
 */
package app.index

class ChartAnimationCoroutine(private val homeFragment: HomeFragment) {

    operator fun invoke() {
        homeFragment.updateVipIcon()
        homeFragment.startAnim(false)
    }
}
