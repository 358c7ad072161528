/*
 * Runs a fixed startup sequence on the shared VpnRepository: it logs a decoded message, then calls
 * the repository's profile, user, server, account, device, expiry and item loaders in source
 * order.
 */
package com.beldera.security.vpn.view.index.activity

import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import logging.Logger

suspend fun startupSequence() {
    Logger.instance.log(StringDecoder2.decode(-112049251071823L))
    val repo = VpnRepository.instance
    repo.loadProfile()
    repo.loadUserInfo()
    repo.loadFlag()
    repo.fetchServerCode()
    repo.loadRestrictedFlag()
    repo.ensureServerConfig()
    repo.loadAccountToken()
    repo.ensureDeviceId()
    repo.ensureExpiry()
    repo.loadItemList()
}
