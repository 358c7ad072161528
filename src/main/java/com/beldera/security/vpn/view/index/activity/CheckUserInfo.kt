/*
 * Asks for a user-info refresh by posting true to updateUserInfo when the last fetch errored or
 * StrDiffDay between the saved request date and now exceeds 2.
 */
package com.beldera.security.vpn.view.index.activity

import com.beldera.security.vpn.data.VpnDataStore
import app.common.CommonUtils
import logging.Logger

suspend fun checkUserInfo(){
    val diff =
        CommonUtils.StrDiffDay(
            VpnDataStore.getRequestInfoDate().toString(),
            System.currentTimeMillis().toString()
        )
    val userInfoError = VpnDataStore.getUserInfoError()

    // Either condition alone is enough, and the check is strict: a diff of 2.5 triggers a refresh
    // but exactly 2 does not.
    if (userInfoError||diff > 2f) {
        Logger.e("获取个人信息")
        VpnDataStore.updateUserInfo
            .postValue(true)
    }
}
