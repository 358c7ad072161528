/*
 * Supplies a new coroutine dispatcher, backed by its own new single-thread executor, each time it
 * is invoked.
 */
package app.analytics

import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

internal object SingleThreadScopeFactory : () -> ExecutorCoroutineDispatcher {
    override fun invoke(): ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
