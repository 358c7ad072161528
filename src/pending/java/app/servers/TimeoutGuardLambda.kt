/*
 * Acts as the overall timeout: it waits serverManager.timeoutMillis on both done flags, then
 * stores a CancellationException in errorRef unless an error is already there.
 */
package app.servers

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

internal class TimeoutGuardLambda(
    private val serverManager: ServerManager,
    private val firstDone: AtomicBoolean,
    private val secondDone: AtomicBoolean,
    private val errorRef: Ref.ObjectRef<Throwable?>
) {
    suspend fun invoke() {
        serverManager.waitForPings(serverManager.timeoutMillis, listOf(firstDone, secondDone))
        // A stored error is kept, not overwritten.
        if (errorRef.element == null) {
            errorRef.element = CancellationException("加载服务器失败,超过10s  fetch servers exceed 10s")
        }
    }
}
