/*
 * Fetches the user's geolocation with one blocking HTTP GET to a provider and offers the parsed
 * UserGeo to a channel. run calls fetch on the caller's thread and then trySend, which never
 * suspends; a full or closed channel is reported in the returned ChannelResult, not thrown. fetch
 * never throws: a non-2xx status, an explicit provider failure or any exception gives a UserGeo
 * with all fields empty.
 */
package app.selection

import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult

class GeoLookupTask(
    private val channel: Channel<UserGeo>,
    private val geoService: GeoService,
    private val provider: GeoProvider
) {
    fun run(): ChannelResult<Unit> = channel.trySend(fetch())

    private fun fetch(): UserGeo {
        return runCatching {
            // Connect and read timeouts of 1500 ms each bound how long the calling thread blocks.
            val conn = (URL(provider.url).openConnection() as HttpURLConnection).apply {
                connectTimeout = 1500
                readTimeout = 1500
                requestMethod = "GET"
                setRequestProperty("User-Agent", "Metro/1.0")
            }
            // finally still disconnects on the early returns below.
            try {
                val code = conn.responseCode
                if (code !in 200..299)
                    return@runCatching UserGeo("", "", "", "", "")

                val text = conn.inputStream.bufferedReader().use { it.readText() }
                val json: JsonObject = GeoService.gson.fromJson(text, JsonObject::class.java)

                // This provider reports a failed lookup with "success": false
                if (provider.name == "ipwho.is") {
                    // Only an explicit false rejects the response; a missing or null field leaves
                    // success null and parsing continues.
                    val success = runCatching {
                        json.get("success")
                            ?.takeIf { !it.isJsonNull }?.asBoolean
                    }.getOrNull()
                    if (success == false)
                        return@runCatching UserGeo("", "", "", "", "")
                }

                val connectionJson = runCatching {
                    json.get("connection")
                        ?.takeIf { it.isJsonObject }?.asJsonObject
                }.getOrNull()

                val ip = GeoService.jsonString(json, "ip")
                val country = GeoService.jsonString(json, "country_code")
                val continent = GeoService.jsonString(json, "continent_code")

                // Top-level values win. For example, a blank isp with connection.isp set uses the
                // nested value, and organization likewise falls back to connection.org.
                val isp = GeoService.jsonString(json, "isp")
                    .ifBlank { connectionJson?.let { GeoService.jsonString(it, "isp") }.orEmpty() }
                val organization = GeoService.jsonString(json, "organization")
                    .ifBlank { connectionJson?.let { GeoService.jsonString(it, "org") }.orEmpty() }
                UserGeo(ip, country, continent, isp, organization)
            } finally {
                conn.disconnect()
            }
        }.getOrDefault(UserGeo("", "", "", "", ""))
    }
}
