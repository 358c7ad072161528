/*
 * Stores a true flag in VpnDataStore recording that the user allowed notifications.
 */
package com.beldera.security.vpn.view.index.activity

import com.beldera.security.vpn.data.VpnDataStore

suspend fun allowNotificationPermission(){
    VpnDataStore
        .setUserAllowTheNotificationPermission(true)
}
