/*
 * Suspending wrapper that calls VpnRepository.setReadyAndWait with true.
 */
package com.beldera.security.vpn.view.index.activity

import com.beldera.security.vpn.data.VpnRepository

internal suspend fun setReadyMode() {
    VpnRepository.setReadyAndWait(true)
}
