/*
 * Supplies the activity's ViewModelStore as a function, fetching it from the activity on every
 * invocation.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
