/*
 * Forwards one log message to each listener registered on the delegate, in list order, inside a
 * coroutine.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope

class LogInfoDispatch(private val manager: VpnDelegate, private val message: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (listener in manager.listeners) {
            listener.onLogInfo(message)
        }
    }
}
