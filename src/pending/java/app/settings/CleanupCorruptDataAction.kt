/*
 * Clears all stored preferences and logs the result; an exception is logged, not rethrown, so
 * callers see no failure.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import logging.Logger

suspend fun CoroutineScope.cleanupCorruptDataAction() {
    // 尝试清理可能的损坏数据
    try {
        DataStoreUtil.clearPreferences()
        Logger.d("DataStore 已清理损坏数据")
    } catch (e: Exception) {
        Logger.e("清理 DataStore 失败: ${e.message}")
    }
}
