/*
 * Suspending block that ignores its coroutine scope and runs an analytics sync, passing false.
 */
package app.subscription

import app.analytics.AnalyticsReporter
import kotlinx.coroutines.CoroutineScope

class PlanSyncCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsReporter.sync(false)
    }
}
