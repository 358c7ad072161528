/*
 * Function object that suspends until the wrapped channel yields its next element.
 */
package app.selection

import kotlinx.coroutines.channels.Channel

class ChannelReceiveLambda(private val channel: Channel<*>) {
    suspend operator fun invoke() = channel.receive()
}
