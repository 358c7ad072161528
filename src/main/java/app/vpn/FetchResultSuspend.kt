/*
 * Reads the ad-block logs from the manager's delegate inside a coroutine and hands them back
 * through the shared reference.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import vpn.VpnManager

class FetchResultSuspend(private val resultRef: Ref.ObjectRef<String?>, private val manager: VpnManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        resultRef.element = manager.delegate.getAdBlockLogs()
    }
}
