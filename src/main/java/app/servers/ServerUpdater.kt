/*
 * Refreshes the cached full server list and the SNI proxy info from ServersApi and saves them in
 * VpnDataStore. updateAllServers returns early when the cache is fresh and filled, lets only one
 * refresh run at a time through the updating flag, and runs the fetch on a private single-thread
 * dispatcher. fetchAllServers runs fetchServers on Dispatchers.IO and keeps the first response
 * whose body passes ServersAllInfo.isValid. A shared instance is built lazily with the ServersApi
 * from ServiceLocator.
 */
package app.servers

import api.ServersApi
import app.device.ServiceLocator
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import retrofit2.Response
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class ServerUpdater(private val api: ServersApi) {
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Set while a full-list refresh is running. Callers that find it already set return at once
     * rather than wait.
     */
    val updating = AtomicBoolean(false)

    companion object {
        // Volatile so that a thread passing the first null check without the lock sees a fully
        // built instance once another thread has assigned it.
        @Volatile
        private var  holder:ServerUpdater? =null
         val instance: ServerUpdater
            get() {
                if (holder==null){
                    synchronized(ServerUpdater::class.java){
                        if (holder==null){
                            val api = ServiceLocator.singleton(ServersApi::class.java)
                            holder = ServerUpdater(api)
                        }
                    }
                }
                return holder!!
            }
        val TAG: String = ServerManager::class.java.simpleName
    }
    /**
     * With force true the freshness check is skipped. Otherwise, a cache that is not outdated and
     * not null ends the call before any request.
     */
    suspend fun updateAllServers(force: Boolean = false) {
        // 判断是否需要更新缓存
        if (!force && !VpnDataStore.isCacheAllServersOutdated()
            && VpnDataStore.getAllServers() != null
        ) {
            return
        }

        // 防止并发
        if (!updating.compareAndSet(false, true)) return

        // Reached only by the caller whose compareAndSet succeeded. The finally block clears the
        // flag even on an exception, so later calls can refresh again.
        try {
            withContext(dispatcher) {
                val mAllServers = fetchAllServers()
                // A null or invalid result leaves the stored list as it was.
                if (ServersAllInfo.isValid(mAllServers)) {
                    VpnDataStore.setAllServers(mAllServers!!)
                    Logger.e("check--updateAllServers--ok")
                }
            }
        } catch (e: Exception) {
            Logger.e("check--updateAllServers--error:${e.message}")
        } finally {
            updating.set(false)
            Logger.e("check--updateAllServers--finish")
        }
    }



    /**
     * runCatching absorbs any failure of the request, so a failed call or a null body saves
     * nothing. encryptedToken is passed straight to the store.
     */
    suspend fun updateSniProxyServer(encryptedToken: Boolean = true) {
        val sniProxyIpInfo =
            runCatching {
                api.getSniProxyIpInfo(
                    ts = System.currentTimeMillis().toString()
                )
            }.getOrNull()?.body()
        sniProxyIpInfo?.let { VpnDataStore.saveLatestSniProxyAllInfo(it, encryptedToken) }
    }
    /**
     * 获取所有服务器列表，并处理响应。
     *
     * @return 如果获取到有效的服务器列表，则返回它，否则返回 null
     */
    private suspend fun fetchAllServers(): ServersAllInfo? {
        Logger.e("AllServers get start")
        val startTime = System.currentTimeMillis()
        val token = VpnDataStore.getMyToken()
        var error: Exception?=null
        var result: ServersAllInfo? = null
        try {
            // 获取所有服务器列表
            val awaitAll = coroutineScope {
                // The list has a single job for AppConfig.localServers. fetchServers returns null
                // instead of throwing on request errors, so awaitAll yields a one-item list that
                // may hold null.
                listOf(async(Dispatchers.IO) { fetchServers(token, AppConfig.localServers) }).awaitAll()
            }
            // 过滤出有效的响应
            val response = awaitAll.firstOrNull {
                it != null
                        && ServersAllInfo.isValid(it.body())
            }
            if (null == response) {
                // error is only assigned in the catch below, so here the thrown value is the
                // IllegalStateException. It is caught at once, logged, and the method returns
                // null.
                throw error ?: IllegalStateException("No valid servers found")
            }
            Logger.e("AllServers get success=$response")
            val outDateState = ServersAllInfo.getOutDateState(response.body())
            Logger.e("get allServers code=$outDateState")
            // A valid response is still discarded unless its out-of-date state is at least
            // LIST_INNER_THREE_DAY, and then the cache is left as it was.
            if (outDateState >= ServersAllInfo.LIST_INNER_THREE_DAY) {
                result= response.body()
            }
        } catch (e: Exception) {
            error = e
            Logger.e("AllServers get error again e=${e.message} duration=${System.currentTimeMillis() - startTime}")

        }
        val duration = System.currentTimeMillis() - startTime
        Logger.e("duration=$duration error=${error?.message}")
        return result
    }
    /**
     * 从指定的服务器获取服务器列表。
     *
     * @param token 用户的令牌
     * @param local 本地服务器信息
     * @return 返回获取到的服务器列表响应，失败时等待 10 秒后返回 null
     */
    private suspend fun fetchServers(token: String, local: String): Response<ServersAllInfo>? {
        try {
            val response = api.getAllServersFromServer(token, local)
            // The mcc list is stored before the validity check, so it is saved even when the body
            // is then rejected.
            response?.body()?.let { body ->
                body.mcc?.let { VpnDataStore.setLastMccList(it) }
            }
            if (!ServersAllInfo.isValid(response?.body())) {
                throw IllegalArgumentException("data list is empty -$response")
            }
            return response
        } catch (e: java.lang.Exception) {
            Logger.e("Error fetching servers from $local: ${e.message}")
        }
        // Only the failure path waits 10 seconds before returning null. The updating flag stays
        // set during this wait, so other refresh calls return early.
        delay(10000)
        return null
    }
}
