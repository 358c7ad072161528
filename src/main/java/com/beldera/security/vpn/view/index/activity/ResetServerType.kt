/*
 * Suspending task that stores 0 as the current server type.
 */
package com.beldera.security.vpn.view.index.activity

import app.settings.AppSettings

internal class ResetServerType {

    suspend fun run() {
        AppSettings.setCurrentServerType(0)
    }
}
