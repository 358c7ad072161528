/*
 * Passes the day count straight to VpnRepository.setDays, unchecked.
 */
package app.account2

import com.beldera.security.vpn.data.VpnRepository

internal suspend fun applyDays(days: Int) {
  VpnRepository.setDays(days)
}
