/*
 * Handles storage corruption by returning whatever the supplied function builds from the
 * exception, so the caller decides the replacement data.
 */
package app.db.corruption

import app.db.corruption.base.CorruptionException
import app.db.corruption.base.CorruptionHandler

internal class ProduceNewDataCorruptionHandler(
    private val produceNewData: (CorruptionException) -> Any
) : CorruptionHandler {
    override suspend fun handleCorruption(corruptionException: CorruptionException) =
        produceNewData(corruptionException)
}
