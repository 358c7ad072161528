package com.beldera.security.vpn.data

import kotlin.jvm.internal.Ref
import app.prefs.VpnSettings
import u1e8d.u2ee_2

// The flag is read when the block runs, not when it is created.
class ClearCacheIfSetSuspendLambda(val isSet: Ref.BooleanRef) : suspend (u2ee_2) -> Unit {

    /**
     * The city server is always cleared; the mode resets to 0 only when the flag is set.
     */
    override suspend fun invoke(scope: u2ee_2) {
        VpnSettings.saveCityServer(null)
        if (isSet.element) VpnSettings.setMode(0)
    }

}
