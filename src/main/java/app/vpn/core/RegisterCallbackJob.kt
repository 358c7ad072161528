/*
 * Suspendable job that registers the given ServiceCallback with the stub's callbacks collection
 * when it is invoked.
 */
package app.vpn.core

import app.tunnel.QomolangmaServiceStub
import kotlinx.coroutines.CoroutineScope
import rpc.QomolangmaAidl

internal class RegisterCallbackJob(
    private val service: QomolangmaServiceStub,
    private val callback: QomolangmaAidl.ServiceCallback,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.callbacks.register(callback)
    }
}
