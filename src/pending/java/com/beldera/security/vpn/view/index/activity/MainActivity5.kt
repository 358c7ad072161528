/*
 * Sets the repository's connected state to true when checkSubscribed passes or when daysBetween
 * puts the corrected time more than 2.0 from the current time; otherwise it posts nothing.
 */
package com.beldera.security.vpn.view.index.activity

import app.ads.AppUtils
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import logging.Logger

suspend fun checkConnectionRatio() {
    val repo = VpnRepository.instance
    val ratio = AppUtils.daysBetween(repo.getCorrectedTime().toString(), System.currentTimeMillis().toString())
    if (repo.checkSubscribed() || ratio > 2.0f) {
        Logger.instance.log(StringDecoder2.decode(-132050913769295L))
        repo.getConnectedState().postValue(true)
    }
}
