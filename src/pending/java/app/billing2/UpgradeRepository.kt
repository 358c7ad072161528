package app.billing2

import androidx.lifecycle.MediatorLiveData
import kotlin.coroutines.cancellation.CancellationException
import app.api.ConfigApi
import app.apps.UpgradeInfo
import app.config.EndpointConfig
import app.coroutines.AppDispatchers
import app.coroutines.AppScopes
import app.coroutines.CoroutineLauncher
import app.coroutines.Delays
import app.device.ServiceLocator
import logging.Logger

/**
 * Holds the upgrade info in LiveData and fetches it from ConfigApi each time the network becomes
 * connected, retrying with growing delays until a request succeeds.
 */
class UpgradeRepository private constructor(
    private val api: ConfigApi,
    networkMonitor: NetworkMonitor
) {

    /**
     * Each entry is multiplied by 10000 ms, so the waits are 10 to 160 seconds; the index moves
     * before the first wait, so the first retry waits 20 seconds.
     */
    private val retryDelays = arrayListOf<Int>(1, 2, 4, 8, 16)
    private var upgradeInfoLoaded = false
    /**
     * Not reset after success, so a later run starts from the delay where the previous one
     * stopped.
     */
    private var currentIntervalIndex = 0
    private var loading = false
    /**
     * Raised by each run that starts fetching, so an older retry loop can see that a newer run has
     * started and stop.
     */
    private var fetchRun = 0
    val upgradeInfo = MediatorLiveData<UpgradeInfo>()

    init {
        // Runs on the main dispatcher because MediatorLiveData.addSource must be called on the
        // main thread.
        CoroutineLauncher.launch(AppScopes.appScope, AppDispatchers.main()) {
            upgradeInfo.addSource(networkMonitor.connectedLive) { connected ->
                CoroutineLauncher.launch(AppScopes.appScope, AppDispatchers.main()) {
                    // Comparing with true also rejects a null value from connectedLive.
                    if (connected == true && !upgradeInfoLoaded && !loading) {
                        val run = ++fetchRun
                        var upgradeInfo = requestUpgradeInfo()
                        // Retry with growing delays while still connected and nothing is loaded
                        while (upgradeInfo == null) {
                            // Moves the index up by one and holds it at the last slot, so waits
                            // stay at 160 seconds.
                            currentIntervalIndex =
                                if (currentIntervalIndex >= retryDelays.size - 1) retryDelays.size - 1 else currentIntervalIndex + 1

                            val currentRetryInterval = retryDelays[currentIntervalIndex]
                            Delays.delay(currentRetryInterval * 10000L)
                            // The loop stops when the network is down now, a newer run has
                            // started, or another request has loaded data or is still running.
                            if (run == fetchRun && networkMonitor.connectedLive.value == true && !upgradeInfoLoaded && !loading) {
                                upgradeInfo = requestUpgradeInfo()
                            } else {
                                break
                            }
                        }
                        if (upgradeInfo != null) {
                            // For example, 30012 is posted as 12; 30000 itself is left unchanged.
                            if (upgradeInfo.versionCode > 30000){
                                upgradeInfo.versionCode = upgradeInfo.versionCode - 30000
                            }
                            this@UpgradeRepository.upgradeInfo.postValue(upgradeInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares the loading and loaded flags with the retry loop, so a call here can make that loop
     * stop.
     */
    suspend fun getUpgradeInfo(): UpgradeInfo? {
        return requestUpgradeInfo()
    }

    /**
     * Rethrows CancellationException after clearing loading so coroutine cancellation still
     * propagates; other failures are logged and return null.
     */
    private suspend fun requestUpgradeInfo(): UpgradeInfo? {
        return try {
            loading = true
            val upgradeInfo = api.fetchConfig(EndpointConfig.getEndpoint11())
            upgradeInfoLoaded = true
            loading = false
            upgradeInfo
        } catch (e: CancellationException) {
            loading = false
            throw e
        } catch (e: Exception) {
            Logger.error("getUpgradeInfo error ${e.message}")
            upgradeInfoLoaded = false
            loading = false
            null
        }
    }

    companion object {
        val TAG = UpgradeRepository::class.java.simpleName

        private var instance: UpgradeRepository? = null

        /**
         * The first call builds the repository from ServiceLocator and NetworkMonitor; later calls
         * return that same object.
         */
        fun getInstance(): UpgradeRepository {
            if (instance == null) {
                synchronized(UpgradeRepository::class.java) {
                    if (instance == null) {
                        val api = ServiceLocator.get(ConfigApi::class.java)
                        val networkMonitor = NetworkMonitor.getInstance()
                        instance = UpgradeRepository(api, networkMonitor)
                    }
                }
            }
            return instance!!
        }
    }
}
