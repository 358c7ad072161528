/*
 * Suspends until all wrapped deferred values complete, returning their results in list order.
 */
package app.qos

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

class AwaitAllLambda(private val deferreds: ArrayList<Deferred<Any?>>) {
    suspend operator fun invoke(scope: CoroutineScope) = deferreds.awaitAll()
}
