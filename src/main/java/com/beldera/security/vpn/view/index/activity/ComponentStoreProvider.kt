/*
 * Exposes the activity's ViewModelStore as a plain function value; each call reads the store again
 * from the activity.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
