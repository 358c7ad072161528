/*
 * Forwards the enabled flag unchanged to VpnRepository's background setting, with no extra checks.
 */
package com.beldera.security.vpn.view.index.activity

import com.beldera.security.vpn.data.VpnRepository

internal object ApplyEnabledAction {
    fun applyEnabled(on: Boolean) {
        VpnRepository.setInBackground(on)
    }
}
