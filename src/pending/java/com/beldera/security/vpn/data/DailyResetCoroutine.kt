/*
 * Chooses a value to pass to PendingResult.awaitServerAt from the stored reset date and last
 * update time. That value is zero, or the current session count plus one when the saved reset date
 * equals yesterday's midnight. On the first run it only stores today's midnight. If the session
 * count afterwards reads at least two, it waits one second and calls onReset.
 */
package com.beldera.security.vpn.data

import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.delay
import app.prefs.VpnSettings
import app.text.StringDecoder2

suspend fun DailyResetCoroutine(onReset: () -> Unit) {
        val lastReset = VpnSettings.getLastResetDate()
        if (lastReset == 0L) {
            // No reset date stored yet: store today's midnight.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-1165703513028431L)))
            calendar.set(Calendar.HOUR, 0)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            VpnSettings.setLastResetDate(calendar.getTime().getTime())
        } else {
            val now = System.currentTimeMillis()
            val lastUpdate = VpnSettings.getLastUpdateTime()
            // 86400000 ms is 24 hours. For example, a last update at 9:00 yesterday and now 9:00
            // today differ by exactly 86400000, which takes this branch.
            if (now - lastUpdate >= 86400000L) {
                // Compare the stored reset date with yesterday's midnight.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder2.decode(-1165720692897615L)))
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                calendar.set(Calendar.HOUR, 0)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val savedReset = VpnSettings.getLastResetDate()
                // A stored date other than yesterday's midnight starts again from zero, while a
                // match continues from the current count.
                if (savedReset != calendar.getTime().getTime()) {
                    PendingResult.awaitServerAt(0)
                } else {
                    val currentCount = PendingResult.awaitSessionCount()
                    PendingResult.awaitServerAt(currentCount + 1)
                }
            } else if (PendingResult.awaitSessionCount() > 0) {
                PendingResult.awaitServerAt(0)
                return
            } else {
                return
            }
        }
        // Reached only after the first-run or 24-hour branches, and a count below two returns
        // without calling onReset.
        if (PendingResult.awaitSessionCount() < 2) {
            return
        }
        delay(1000L)
        onReset.invoke()
    }
