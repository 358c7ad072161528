/*
 * Coroutine body that stores the captured boolean through VpnSettings.saveFlag and ignores the
 * scope it receives.
 */
package com.beldera.security.vpn.data

import app.coroutines.CoroutineScope
import app.prefs.VpnSettings

internal class SaveFlagLambda(private val flag: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        VpnSettings.saveFlag(flag)
    }
}
