/*
 * Thin wrapper that lets package code call MainActivity's syncState.
 */
package com.beldera.security.vpn.view.index.activity

internal fun syncActivityState(activity: MainActivity) {
    activity.syncState()
}
