/*
 * Resets stored VPN settings selectively: each boolean reference shows whether the profile, mode,
 * VIP info or user info should be cleared, and only flagged items are reset. A stored long setting
 * is then zeroed if the cache store holds a nonzero last-update value.
 */
package com.beldera.security.vpn.data

import app.prefs.VpnSettings

import app.text.StringDecoder2

import kotlin.jvm.internal.Ref

class CacheFlusher(
    private val profileChanged: Ref.BooleanRef,
    private val modeChanged: Ref.BooleanRef,
    private val vipChanged: Ref.BooleanRef,
    private val userChanged: Ref.BooleanRef) {
    suspend fun run() {
        // The flags are Ref.BooleanRef holders, so they are read when run executes, not when the
        // object is built.
        if (profileChanged.element)
            VpnSettings.saveProfile(null)
        if (modeChanged.element)
            // Mode is reset to 0, not null.
            VpnSettings.setMode(0)
        if (vipChanged.element)
            VpnSettings.saveVipInfo(null)
        if (userChanged.element)
            VpnSettings.saveUserInfo(null)

        // Reset the stored timestamp once one has been recorded.
        if (CacheStore.instance.lastUpdate != 0L) {
            // The settings key is decoded at runtime from a numeric constant.
            val key = StringDecoder2.decode(-338784869594959L)
            VpnSettings.putLongAsync(key, 0L, true)
        }
    }
}
