/*
 * Builds an actor: a job bound to a new channel of the given capacity, whose context merges the
 * scope with the given context and which starts according to the start mode.
 */
package channels

import coroutines.ActorStart
import coroutines.CoroutineContexts
import coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public abstract class ActorBuilder {

    public companion object {

        @JvmStatic
        public fun <E> actor(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, capacity: Int = 0,
                             start: ActorStart = ActorStart.DEFAULT, onCompletion: ((Throwable?) -> Unit)? = null, block: suspend ActorScopeForConversion<E>.() -> Unit): ActorJob<E> {

            val newContext = CoroutineContexts.newCoroutineContext(scope, context)
            val channel = Channel<E>(capacity)

            // A lazy start mode gets a LazyActorJob that is handed the block; any other mode gets
            // an ActorJobImpl.
            val coroutine = if (start.isLazy)
                LazyActorJob(newContext, channel, block)
                else ActorJobImpl(newContext, channel, true)

            // The handler is attached before start, so it is in place even if the block finishes
            // at once.
            if (onCompletion != null) coroutine.invokeOnCompletion(handler = onCompletion)
            coroutine.start(start, coroutine, block)
            return coroutine
        }

    }

}
