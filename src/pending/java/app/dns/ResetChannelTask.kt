/*
 * Shuts a forwarder down: it cancels the coroutine scope, stops the dispatcher's selector and
 * wakes it, then waits for ChannelShutdownTask to finish.
 */
package app.dns

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ResetChannelTask(
    private val transport: DnsForwarder,
) {
    internal suspend fun run() {
        transport.coroutineScope.cancel()
        val dispatcher = transport.requestDispatcher
        val context = transport.coroutineScope

        dispatcher.active.set(false)
        // Wakeup unblocks a pending select so the loop can see that active is false.
        dispatcher.selector.wakeup()
        dispatcher.scope.launch(context) {
            val task = ChannelShutdownTask(dispatcher)
            task.run()
        }.join()

        Dns2Socks5ReturnText.ZERO_INDEX
        ResolverEnd.marker
    }
}
