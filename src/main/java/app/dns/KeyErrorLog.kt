/*
 * Builds a message about an error while processing a selection key.
 */
package app.dns

import java.nio.channels.SelectionKey

class KeyErrorLog(
    private val key: SelectionKey,
) : () -> Any {
    override fun invoke(): Any {
        return "Error processing key: $key"
    }
}
