/*
 * Calls setType only when fetchCount differs from tab; then, with no quota left, posts true to
 * autoConnectLiveData.
 */
package app.account2

import com.beldera.security.vpn.data.VpnRepository

internal suspend fun setTypeIfChanged(tab: Int) {
  val current = VpnRepository.fetchCount()
  if (current != tab) {
    VpnRepository.setType(tab)
    if (VpnRepository.hasQuotaLeft().not()) {
      VpnRepository.autoConnectLiveData.postValue(true)
    }
  }
}
