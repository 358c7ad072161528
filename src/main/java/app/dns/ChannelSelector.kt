package app.dns

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import java.nio.channels.Pipe
import java.nio.channels.SelectableChannel
import java.nio.channels.Selector
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets the QoS probes and the DNS forwarder wait on non-blocking channels. running cleared (and
 * the selector woken) ends every wait; ChannelShutdownTask closes what is left.
 */
class ChannelSelector(dispatcher: CoroutineDispatcher) {
    val selector: Selector = Selector.open()
    val registrationPipe: Pipe = Pipe.open()
    val shutdownChannel = Channel<Unit>(1)
    val running = AtomicBoolean(true)
    val scope = CoroutineScope(dispatcher + SupervisorJob())

    /** Suspends until channel is ready for ops (SelectionKey bits). */
    suspend fun awaitReady(channel: SelectableChannel, ops: Int) {
        Selector.open().use { ready ->
            channel.register(ready, ops)
            while (running.get() && ready.selectNow() == 0) delay(5)
        }
        check(running.get()) { "selector stopped" }
    }
}
