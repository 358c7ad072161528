/*
 * Stores the given integer click value in AppSettings via setClickEvaluate.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings

suspend fun setClickEvaluateTask(click: Int) {
    AppSettings.setClickEvaluate(click)
}
