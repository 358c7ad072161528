/*
 * Bundles a channel, its interest ops and a key listener with a deferred key result.
 */
package app.dns

import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey
import kotlinx.coroutines.CompletableDeferred

data class Registration(val channel: SelectableChannel, val ops: Int, val listener: (SelectionKey) -> Unit) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    val result: CompletableDeferred<SelectionKey> = CompletableDeferred()
}
