/*
 * Checks for an app upgrade through UpgradeApi and publishes the result as LiveData. The single
 * instance subscribes its LiveData to the connectivity monitor's network-state LiveData. Each time
 * the network is reported available, a fetch starts on the IO dispatcher, and failed fetches are
 * retried with growing waits. The loop stops after one success or when the network drops. The
 * flags checking, upgradeSucceeded and retryRunning are shared by the network loop and
 * checkUpdate, so a successful one-off check also stops later network-driven fetches.
 */
package app.servers

import androidx.lifecycle.MediatorLiveData
import api.UpgradeApi
import app.device.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import com.beldera.security.vpn.data.model.UpgradeInfo
import logging.Logger
import config.AppConfig

/**
 * 检测升级
 */

class UpgradeChecker private constructor(private val repository: UpgradeApi, networkMonitor: ConnectivityMonitor) {

    /**
     * Starts at 0 and is raised before each wait, so the first wait uses index 1. It is never
     * reset, so later failures keep the longest wait once it is reached.
     */
    private var retryIndex = 0
    /**
     * Wait units multiplied by 10000 ms, giving waits of 20 s, 40 s, 80 s and then 160 s for each
     * further failure.
     */
    private val retryIntervals = arrayListOf(1, 2, 4, 8, 16)

    companion object {
        var TAG: String = UpgradeChecker::class.java.simpleName

        @Volatile
        private var instance: UpgradeChecker? = null

        fun getInstance(): UpgradeChecker {
            if (instance == null) {
                // Double-checked locking: the second null test inside the lock stops two threads
                // that both saw null from building two instances, and @Volatile makes the new
                // reference visible to other threads.
                synchronized(UpgradeChecker::class.java) {
                    if (instance == null)
                        instance = UpgradeChecker(
                            repository = ServiceLocator.provider.singleton(UpgradeApi::class.java),
                            networkMonitor = ConnectivityMonitor.getInstance()
                        )
                }
            }
            return instance!!
        }
    }

    val mObservableIUpgrade = MediatorLiveData<UpgradeInfo?>()

    init {
        // addSource is called on the main thread, as LiveData requires; the fetch itself is moved
        // to IO below.
        GlobalScope.launch(Dispatchers.Main) {
            mObservableIUpgrade.addSource(networkMonitor.mObservableNetworkStateChanged) { available ->
                GlobalScope.launch(Dispatchers.IO) {
                    // A fetch starts only when the network is reported available, no fetch has
                    // succeeded and no fetch or retry loop is running; otherwise this coroutine ends at once.
                    var upgradeInfo = if (available == true && !upgradeSucceeded && !checking && retryRunning.compareAndSet(false, true)) {
                        fetchUpgradeInfo()
                    } else {
                        return@launch
                    }
                    while (true) {
                        if (upgradeInfo != null) {
                            // Values above 30000 are reduced by 30000 before posting, e.g. 30105
                            // becomes 105; the object itself is changed.
                            if (upgradeInfo.versionCode > 30000) {
                                upgradeInfo.versionCode -= 30000
                            }
                            // postValue is used because this runs on an IO thread, not the main
                            // thread.
                            mObservableIUpgrade.postValue(upgradeInfo)
                        } else {
                            retryIndex = if (retryIndex < retryIntervals.size - 1) retryIndex + 1
                            else retryIntervals.size - 1
                            val interval = retryIntervals[retryIndex] * 10000L
                            delay(interval)
                        }
                        // A success sets upgradeSucceeded, so the loop stops after posting once;
                        // it also stops once the network is down now.
                        if (networkMonitor.mObservableNetworkStateChanged.value == true && !upgradeSucceeded && !checking) {
                            upgradeInfo = fetchUpgradeInfo()
                        } else {
                            retryRunning.set(false)
                            break
                        }
                    }
                }
            }
        }
    }

    // One-off check without retry, just return the newest version
    suspend fun checkUpdate(): UpgradeInfo? {
        return fetchUpgradeInfo()
    }

    // Keeps the upgrade LiveData observed so that its network source stays active
    fun preload() {
        GlobalScope.launch(Dispatchers.Main) { mObservableIUpgrade.observeForever { } }
    }

    private var checking = false
    private var upgradeSucceeded = false
    private val retryRunning = AtomicBoolean(false)

    suspend private fun fetchUpgradeInfo(): UpgradeInfo? {
        try {
            // Set for the length of the request, so a network event or retry arriving meanwhile
            // does not start a second fetch.
            checking = true
            val reqBody = AppConfig.update()

            val info = repository.upgrade(reqBody)

            upgradeSucceeded = true
            checking = false
            return info

        } catch (unexpected: Exception) {
            // Any exception, including a failed request, is logged and turned into null, which the
            // loop treats as a reason to wait and retry.
            Logger.e("getUpgradeInfo error " + unexpected.message)
            upgradeSucceeded = false
            checking = false
        }
        return null
    }
}
