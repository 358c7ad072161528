/*
 * Turns the callback-based product details query into a suspending call that waits for the
 * callback to deliver its result.
 */
package app.billing3

import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred

suspend fun ConnectionMonitor.queryProductDetails(
    params: QueryProductDetailsParams,
): ProductDetailsResult {
    val deferred = CompletableDeferred<ProductDetailsResult>()

    queryProductDetailsAsync(params) { result, details ->
        val response = ProductDetailsResult(result, details)
        deferred.complete(response)
    }

    // Suspends until the callback completes the deferred, so it returns only after the callback
    // runs.
    return deferred.await()
}
