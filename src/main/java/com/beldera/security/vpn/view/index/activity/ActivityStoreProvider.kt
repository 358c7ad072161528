/*
 * Hands out the given activity's ViewModelStore through a no-argument function, reading the
 * property on every call.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
