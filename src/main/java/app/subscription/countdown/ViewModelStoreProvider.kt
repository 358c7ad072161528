/*
 * Function object returning the host activity's store; invoking it before the fragment is attached
 * makes requireActivity throw.
 */
package app.subscription.countdown

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 获取 Activity 级 ViewModelStore
 */
class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
