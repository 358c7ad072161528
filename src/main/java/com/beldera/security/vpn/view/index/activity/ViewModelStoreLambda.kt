/*
 * Function object that returns the given activity's ViewModelStore, read from the activity on
 * every call.
 */
package com.beldera.security.vpn.view.index.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
