/*
 * Collects probes inside a supervisorScope, where failing children don't cancel siblings.
 */
package app.selection

import kotlinx.coroutines.supervisorScope

class ProbeScopeLambda(private val geoService: GeoService) {
    suspend operator fun invoke() = supervisorScope { ProbeCollector(geoService).collect(this) }
}
