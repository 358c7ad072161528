/*
 * Singleton supplier of the message logged when closing a channel fails.
 */
package app.dns

object ChannelCloseLog : () -> Any {
    override fun invoke(): Any {
        return "Failed to close channel"
    }

    val tag = 0
}
