/*
 * Returns a constant message about an exception thrown while waiting on a channel.
 */
package app.qos

internal object WaitChannelErrorMessage : Function0<String> {
    override fun invoke(): String = "exception throw by wait channel"
}
