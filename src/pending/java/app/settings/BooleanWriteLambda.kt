/*
 * When invoked, writes the held boolean under key through the shared DataStoreUtil instance.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

class BooleanWriteLambda(
    private val key: String,
    private val value: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        DataStoreUtil.instance.putSyncBoolean(key, value)
    }
}
