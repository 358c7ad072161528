/*
 * Writes a Long under key by delegating to DataStoreUtil.putSyncLong.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveTimestampAction(key: String, value: Long) {
    DataStoreUtil.putSyncLong(key, value)
}
