/*
 * Continuation for serverManager.tcpPing: when resumed it stores the result, sets the sign bit of
 * resumeFlags, and calls tcpPing again with null, 0 and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.servers

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ConnectContinuation(
    private val serverManager: ServerManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var arg: Any? = null
    var result: Any? = null
    var resumeFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resumeFlags = this.resumeFlags or Integer.MIN_VALUE
        return serverManager.tcpPing(null, 0, this)
    }
}
