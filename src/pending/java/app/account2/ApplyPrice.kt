/*
 * Passes the price string unchanged to VpnRepository.setPrice, unvalidated.
 */
package app.account2

import com.beldera.security.vpn.data.VpnRepository

internal suspend fun applyPrice(price: String) {
  VpnRepository.setPrice(price)
}
