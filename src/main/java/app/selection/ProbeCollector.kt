/*
 * Runs every geo provider concurrently on the IO dispatcher and returns the first UserGeo with an
 * ip, country or continent code, cancelling the remaining jobs. If none has any, it returns an
 * empty UserGeo.
 */
package app.selection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel

class ProbeCollector(
    private val owner: GeoService
) {
    suspend fun collect(scope: CoroutineScope): UserGeo {
        // Capacity equals the provider count, so one send per provider fits in the buffer.
        val chan = Channel<UserGeo>(capacity = GeoService.providers.size)
        val jobs =
            GeoService.providers.map { provider ->
                scope.async(Dispatchers.IO) {
                    GeoLookupTask(chan, owner, provider).run()
                }
            }
        repeat(GeoService.providers.size) {
            val geo = chan.receive()
            if (geo.ip.isNotBlank() || geo.countryCode.isNotBlank() || geo.continentCode.isNotBlank()) {
                jobs.forEach { job -> job.cancel() }
                chan.close()
                return geo
            }
        }
        chan.close()
        return UserGeo()
    }
}
