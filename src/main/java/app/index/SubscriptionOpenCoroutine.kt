/*
 * Opens SubscriptionActivity from the home fragment. If the fragment has no view, it returns
 * without starting anything, so a detached fragment launches no screen.
 */
package app.index

import android.content.Intent
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity

class SubscriptionOpenCoroutine(private val homeFragment: HomeFragment) {

    operator fun invoke() {
        val context = homeFragment.view?.context ?: return
        homeFragment.activity?.startActivity(
            Intent(
                context,
                SubscriptionActivity::class.java
            )
        )
    }
}
