/*
 * Waits for the next ping result on the key's channel and returns 1000 when there is no entry or
 * the channel is closed.
 */
package app.servers

import kotlinx.coroutines.CoroutineScope

internal class ReceivePingResultLambda(private val manager: ServerManager, private val key: String) : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(it: CoroutineScope): Int {
        val receiver = manager.pingTasks[key]?.second
        if (receiver == null) return 1000
        return receiver.receiveCatching().getOrNull() ?: 1000
    }
}
