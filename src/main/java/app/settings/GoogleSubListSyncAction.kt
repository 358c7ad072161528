/*
 * When invoked, it stores value under one fixed sync key through AppSettings.saveSyncLong.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

internal class GoogleSubListSyncAction(val value: Long) {
    suspend fun CoroutineScope.invoke() {
        AppSettings.saveSyncLong("get_google_sub_list_from_metro", value)
    }
}
