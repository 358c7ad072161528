/*
 * Empties the stored ad-block set by saving a fresh empty set, but only when the stored set has
 * entries.
 */
package com.beldera.security.vpn.view.index.activity

import app.dialog.BlockInfo
import app.settings.AppSettings

internal class AdBlockSync {

    suspend fun run() {
        val originAdBlockListSize = AppSettings.getAdBlockHashSet().size
        if (originAdBlockListSize > 0) {
            AppSettings.saveAdBlockHashSet(hashSetOf<BlockInfo>())
        }
    }
}
