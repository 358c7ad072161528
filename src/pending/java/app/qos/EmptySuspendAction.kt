/*
 * A two-argument suspend lambda that ignores its Unit argument and completes with Unit without
 * ever suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.qos

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class EmptySuspendAction(completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Unit, Continuation<Any?>, Any?> {
    /**
     * Returns a fresh instance; the value argument is not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return EmptySuspendAction(completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(unit: Unit, continuation: Continuation<Any?>): Any? {
        EmptySuspendAction(continuation)
        val unit3 = Unit
        return unit3
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        // Only a failure it is resumed with gets rethrown; otherwise it completes with Unit.
        o.getOrThrow()
        return Unit
    }
}
