/*
 * Builds a lazily evaluated log message that reports a CancelledKeyException's message.
 */
package app.dns

import java.nio.channels.CancelledKeyException

class ChannelCancelLog(val exception: CancelledKeyException) : () -> String {
    override fun invoke(): String {
        return "ChannelMonitor wait CancelledKeyException = ${exception.message}"
    }
}
