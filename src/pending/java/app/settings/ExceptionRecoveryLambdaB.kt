/*
 * Passes a caught flow error and its collector on to DataStoreUtil.instance.emitOnIoError.
 */
package app.settings

import kotlinx.coroutines.flow.FlowCollector

internal class ExceptionRecoveryLambdaB {
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        DataStoreUtil.instance.emitOnIoError(cause, collector)
    }
}
