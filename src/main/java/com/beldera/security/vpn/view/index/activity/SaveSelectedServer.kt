/*
 * Suspending task that saves the chosen server config, then resets the current server type to 0
 * when the shared flag holds true.
 */
package com.beldera.security.vpn.view.index.activity

import app.settings.AppSettings
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import kotlin.jvm.internal.Ref

internal class SaveSelectedServer(
    private val config: ServicesCityAndConfig,
    private val flag: Ref.BooleanRef,
) {

    suspend fun run() {
        AppSettings.saveUserSelectServer(config)
        // The flag is a Ref, so its value is read when run executes, not when the task is built.
        if (flag.element) {
            AppSettings.setCurrentServerType(0)
        }
    }
}
