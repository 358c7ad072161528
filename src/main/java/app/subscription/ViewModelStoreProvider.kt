/*
 * Supplies a fragment's host activity ViewModelStore, so view models resolved through it are
 * scoped to the activity, not the fragment.
 */
package app.subscription

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is not attached to an activity.
        val viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
