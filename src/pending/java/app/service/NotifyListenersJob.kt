/*
 * Publishes status 4 on the given VpnClient, then calls onConnected on each listener in its
 * listeners collection, in that collection's iteration order.
 */
package app.service

import app.text.EncodedText
import app.text.StringDecoder

class NotifyListenersJob (private val manager: VpnClient) {
    fun run() {
        val str: String = StringDecoder.decode(-99235164817841L, EncodedText.encodedStrings)
        val message = { StringDecoder.decode(-100807122848177L, EncodedText.encodedStrings) }

        manager.publishStatus(4)

        val listeners = manager.listeners
        for (listener in listeners) {
            listener.onConnected()
        }
    }
}
