/*
 * Adds new ad-block entries to the saved set, writes the union back, then empties the caller's
 * set.
 */
package com.beldera.security.vpn.data

import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class AdBlockListUpdater(private val newBlocks:HashSet<String>) {
    suspend fun run(scope: CoroutineScope) {
        val oldBlockList = AppSettings.instance.getAdBlockHashSet()
        Logger.instance.e("oldBlockList:"+oldBlockList.size)
        // Duplicates are ignored, so 10 old entries plus 3 new ones with 1 overlap give 12.
        oldBlockList.addAll(newBlocks)
        AppSettings.instance.saveAdBlockHashSet(oldBlockList)
        newBlocks.clear()
        Logger.instance.e("newBlockList:"+oldBlockList.size)
    }
}
