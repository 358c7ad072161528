/*
 * Merges a set of pending BlockInfo entries into the stored ad-block list and saves the combined
 * list. It then empties the pending set.
 */
package com.beldera.security.vpn.data

import java.util.HashSet

import app.prefs.VpnSettings

import app.cardform.BlockInfo

import logging.Logger

class BlockListMerger(
    private val blocks: HashSet<BlockInfo>) {
    suspend fun run() {
        val oldBlocks = VpnSettings.getAdBlockList()
        Logger.instance.debug("oldBlockList:${oldBlocks.size}")
        // The stored list is loaded first, so entries saved earlier are kept next to the new ones.
        oldBlocks.addAll(blocks)
        VpnSettings.saveAdBlockList(oldBlocks)
        // The caller's set is emptied only after saving, so the caller sees it cleared once the
        // merge is done.
        blocks.clear()
        Logger.instance.debug("newBlockList:${oldBlocks.size}")
    }

}
