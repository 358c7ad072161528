/*
 * Continuation for serverManager.getAllServers: on resume it stores the result and calls
 * getAllServers(false, this), passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.servers

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AllServersContinuation(
    private val serverManager: ServerManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var resumeState: Int = 0
    var savedAttempt: Any? = null
    var savedFetcher: Any? = null
    var savedIndex: Int = 0
    var savedList: Any? = null
    var savedFlag: Boolean = false
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing with Integer.MIN_VALUE sets only the sign bit; the lower bits of resumeState are
        // kept.
        this.resumeState = this.resumeState or Integer.MIN_VALUE
        return serverManager.getAllServers(false, this)
    }
}
