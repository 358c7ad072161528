/*
 * Loads the server list from one endpoint and stores it in VpnRepository. refreshServers checks
 * whether a load is needed, lets only one load run at a time through an atomic flag, and runs it
 * on a private single-thread dispatcher. fetchAllServers starts fetchServers, keeps the first
 * valid response and returns its data only when that data's code is 2 or more. Any failure is
 * logged and gives null. refreshFilterTags separately fetches the resource status and passes it on
 * as filter tags.
 */
package app.billing2

import app.api.ResourceApi
import app.config.EndpointConfig
import app.device.ServiceLocator
import app.location.model.ServersAllInfo
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import network.ApiResponse
import u1e8d.u1508_2
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class ServerRepository(val api: ResourceApi) {
    /**
     * Single-thread dispatcher that refreshServers switches to, so loads run one after another on
     * one background thread.
     */
    private val scope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Set while a refresh is in flight, so overlapping refreshServers calls return at once instead
     * of starting a second load.
     */
    private val isRefreshing = AtomicBoolean(false)

    companion object {
        val TAG = SessionListener::class.java.simpleName
        private var instance: ServerRepository? = null
        // Double-checked creation: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        fun getOrCreate(): ServerRepository {
            if (instance == null) {
                synchronized(ServerRepository::class.java) {
                    if (instance == null) {
                        val api = ServiceLocator.get(ResourceApi::class.java)
                        instance = ServerRepository(api)
                    }
                }
            }
            return instance!!
        }
    }

    suspend fun fetchAllServers(): ServersAllInfo? {
        Logger.log(StringDecoder2.decode(-1197812688533327L))
        val start = System.currentTimeMillis()
        var finalResult: ServersAllInfo? = null
        var finalError: Exception? = null
        val token = VpnRepository.instance.getToken()

        try {
            // The scope uses the caller's context, so the async fetch runs as a child of the
            // caller's job.
            val scope = CoroutineScope(currentCoroutineContext() + u1508_2.ᐝ())
            val deferredList = listOf(
                scope.async {
                    fetchServers(token, EndpointConfig.getEndpoint04())
                }
            )

            val results = deferredList.awaitAll()
            // fetchServers returns null on any failure, so null entries are skipped and the first
            // valid response wins.
            val successResponse = results.firstOrNull {
                it != null && ServersAllInfo.isValid(it.data)
            }

            if (successResponse != null) {
                Logger.log("AllServers get success=${successResponse}")
                val code = ServersAllInfo.codeOf(successResponse.data)
                Logger.log("get allServers code=$code")
                // A code of 0 or 1 leaves finalResult null, so the caller sees the same null as on
                // failure. A code of 2 returns the data.
                if(code < 2) {
                    // do nothing
                } else {
                    finalResult = successResponse.data
                }
            } else {
                // finalError is still null at this point, so the elvis always builds a new
                // exception. Throwing it sends the no-response case through the catch below for
                // logging.
                finalError = finalError ?: IllegalStateException(StringDecoder2.decode(-1197902882846543L))
                throw finalError
            }
        } catch (e: Exception) {
            Logger.log("AllServers get error again e=${e.message} duration=${(System.currentTimeMillis() - start)}")
            finalError = e
        }

        Logger.log("duration=${(System.currentTimeMillis() - start)} error=${finalError?.message}")
        return finalResult
    }

    suspend fun refreshFilterTags(isForceUpdateFilterTags: Boolean = true) {
        // Any exception from the status call, or null data, is swallowed and skips the tag update.
        runCatching {
            val response = api.getResourceStatus(
                timestamp = System.currentTimeMillis().toString()
            )
            response.data
        }.getOrNull()?.let {
            VpnRepository.instance.updateFilterTags(
                it,
                isForceUpdateFilterTags
            )
        }
    }

    private suspend fun fetchServers(token: String, baseUrl: String): ApiResponse<ServersAllInfo>? {
        try {
            val response = api.getResource(token, baseUrl)
            // The interval map is stored before validation, so it is updated even when the
            // response is then rejected.
            response?.data?.getMcc()?.let {
                VpnRepository.instance.setIntervalMap(it)
            }

            if (ServersAllInfo.isValid(response?.data)) {
                return response
            } else {
                throw IllegalArgumentException("data list is empty -" + response)
            }
        } catch (e: Exception) {
            Logger.log("Error fetching servers from $baseUrl: ${e.message}")
        }
        // Reached only after a failure: it waits 10 seconds before returning null, so awaitAll in
        // the caller is held that long.
        delay(10000)
        return null
    }

    suspend fun refreshServers(isForce: Boolean = false) {
        // Skips the load unless forced, the cache is stale, or no user profile exists yet.
        if (isForce || VpnRepository.instance.isCacheStale() || VpnRepository.instance.getUserProfile() == null) {
            if (isRefreshing.compareAndSet(false, true)) {
                try {
                withContext(scope) {
                    val newData = fetchAllServers()
                    // Only data that passes the validity check replaces the stored servers.
                    if (ServersAllInfo.isValid(newData)) {
                        VpnRepository.instance.updateServers(newData)
                        Logger.log(StringDecoder2.decode(-1175225455523663L))
                    }
                    Logger.log(StringDecoder2.decode(-1175345714607951L))
                }
                } finally {
                // Cleared in finally so a failed or cancelled load does not block later refreshes.
                isRefreshing.set(false)
                }
            }
        }
    }

}
