/*
 * A single-wait suspend lambda that suspends until the channel is readable on the tester's
 * selector, then completes with Unit. The label field tracks progress: 0 starts the wait, and 1
 * handles the resume after the wait finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.qos

import java.nio.channels.SelectableChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ChannelReadSuspend(
    private val owner: QosTester,
    private val channel: SelectableChannel,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // Both create and invoke build a fresh instance, so each run starts with its own label at
        // 0.
        return ChannelReadSuspend(owner, channel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return ChannelReadSuspend(owner, channel, completion).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                // Rethrows any failure it was started with before waiting.
                o.getOrThrow()
                val selector = owner.selector
                // The label is set before the call, so a later resume lands in branch 1.
                label = 1

                // Returns the suspension marker if waitReadable suspended; otherwise the wait
                // finished at once and the result is Unit.
                if (selector.waitReadable(channel, 1, this) === coroutineSuspended) coroutineSuspended else Unit
            }
            1 -> {
                // Rethrows a failure delivered when the wait resumes.
                o.getOrThrow()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
