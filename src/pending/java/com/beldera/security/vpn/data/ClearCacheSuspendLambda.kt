/*
 * Saves VpnRepository's cached server as the city server whenever this suspend block runs; the
 * scope argument goes unused.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings
import u1e8d.u2ee_2

class ClearCacheSuspendLambda : suspend (u2ee_2) -> Unit {

    override suspend fun invoke(scope: u2ee_2) {
        VpnSettings.saveCityServer(VpnRepository.getCachedServer())
    }

}
