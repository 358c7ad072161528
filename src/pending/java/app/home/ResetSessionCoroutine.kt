/*
 * A suspending CoroutineScope extension that clears the stored session through VpnSettings.
 */
package app.home

import app.prefs.VpnSettings
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.resetSession() {
    VpnSettings.clearSession()
}
