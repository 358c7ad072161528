/*
 * Switches the main fragment's progress button to "connected"; does nothing when no fragment is
 * set.
 */
package com.beldera.security.vpn.view.index.activity

class ConnectedProgressUpdater(private val activity: MainActivity) {
    suspend fun update() {
        activity.mainFragment?.loadProgressBtn("connected")
    }
}
