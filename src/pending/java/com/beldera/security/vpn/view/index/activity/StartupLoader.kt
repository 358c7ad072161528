/*
 * Fills the shared VpnDataStore from stored values at startup, one load after another in a fixed
 * order. It writes an error-level log line first.
 */
package com.beldera.security.vpn.view.index.activity

import com.beldera.security.vpn.data.VpnDataStore
import logging.Logger

object StartupLoader {
    suspend fun load() {
        Logger.instance.e("CoroutineScope初始化基础参数")
        // The VIP data and user data loads run first, before the ad-block, purchase, language,
        // email and filter loads. Each load starts only when the one before it returns.
        VpnDataStore.instance.loadVipInfo()
        VpnDataStore.instance.loadUserInfo()
        VpnDataStore.instance.loadAdBlock()
        VpnDataStore.instance.loadEvaluateOperated()
        VpnDataStore.instance.loadIsStreamDns()
        VpnDataStore.instance.loadPurchaseInfo()
        VpnDataStore.instance.loadCurrentLanguage()
        VpnDataStore.instance.loadRecordEmail()
        VpnDataStore.instance.loadRequestUserInfoDate()
        VpnDataStore.instance.loadFilterList()
    }
}
