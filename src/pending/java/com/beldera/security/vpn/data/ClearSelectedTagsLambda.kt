/*
 * Clears the saved VIP info, then resets the selected city and the mode the same way as the
 * status-100 path of the reconnect lambda.
 */
package com.beldera.security.vpn.data

import app.coroutines.CoroutineScope
import app.prefs.VpnSettings

internal class ClearSelectedTagsLambda : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        VpnSettings.saveVipInfo(null)
        val vpn = VpnRepository.getInstance()

        // A null cachedServer makes this check false, so the city stays selected.
        if (vpn.cachedServer?.isPlaceholder == false) {
            vpn.selectedCity = null
            VpnSettings.saveSelectedCity(null)
        }

        if (vpn.minVersion != 0) {
            vpn.selectedOption = 0
            VpnSettings.setMode(0)
        }
    }

}
