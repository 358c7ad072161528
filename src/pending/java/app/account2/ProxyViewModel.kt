/*
 * Exposes the installed-app list and a proxy-all flag to the UI, and writes each app's proxy usage
 * back through ProxyAppListManager. Both update methods pass a block to u2bf_2.ʼ and return its
 * result. That block first writes the "not using" apps, then the "using" apps. After each write
 * that reports true, it changes the matching entries of the caller's list in place, then passes
 * the combined result to the callback.
 */
package app.account2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.apps.AppInfo
import app.billing2.ProxyAppListManager
import logging.Logger
import u1e8d.u1508_2
import u1e8d.u1d53_2
import u1e8d.u2bf_2
import u1e8d.ue40_2

class ProxyViewModel(application: Application,private val dataRepository: ProxyAppListManager) : AndroidViewModel(application) {

    /**
     * Read once from the repository at construction, so observers see whatever that LiveData
     * emits.
     */
    val items: LiveData<List<AppInfo>> = dataRepository.getAppsLiveData()
    val proxyAllFlag = MutableLiveData<Boolean>()

    fun setProxiedApps(apps: List<String>) { dataRepository.applyExclusions(apps) }
    /**
     * Setting value directly follows LiveData's rule that it happens on the main thread.
     */
    fun setProxyAll(proxyAll: Boolean) { proxyAllFlag.value = proxyAll }

    // Reports success only when both the "not using" and the "using" updates succeed.
    fun applyProxyChanges(
        nowNotUsing: List<String>?,
        nowUsing: List<String>?,
        conf: List<AppInfo>?,
        complete: (Boolean) -> Unit
    ): u1d53_2 {
        return u2bf_2.ʼ(ue40_2.ˑ, u1508_2.ᐝ(), null, { _, _ ->
            try {
                // Example: with nowNotUsing = [a] and nowUsing = [b], if the first write returns
                // false, entry a keeps its old flag while b is still written and changed, and the
                // callback receives false.
                var isUpdated1 = dataRepository.updateProxyUsage(true, nowNotUsing)
                if (isUpdated1) {
                    conf?.forEach {
                        if (nowNotUsing?.contains(it.packageName) == true)
                            it.notUsingProxy = true
                    }
                }
                var isUpdated2 = dataRepository.updateProxyUsage(false, nowUsing)
                if (isUpdated2) {
                    conf?.forEach {
                        if (nowUsing?.contains(it.packageName) == true)
                            it.notUsingProxy = false
                    }
                }
                // If either update throws, this call is skipped and only the log line in the catch
                // runs.
                complete(isUpdated1 && isUpdated2)
                Logger.writer.log("update using proxy field ${isUpdated1 && isUpdated2}")
            } catch (e: Exception) {
                Logger.writer.log("proxy:${e.message}")
            }
        }, 2, null)
    }
    // Same as applyProxyChanges, but takes app entries and uses their non-null package names.
    fun updateProxyState(
        nowNotUsing: List<AppInfo>?,
        nowUsing: List<AppInfo>?,
        dataInDatabase: List<AppInfo>?,
        completion: (Boolean) -> Unit
    ): u1d53_2 {
        return u2bf_2.ʼ(ue40_2.ˑ, u1508_2.ᐝ(), null, { _, _ ->
            try {
                var isUpdated1 = dataRepository.updateProxyUsage(true, nowNotUsing?.mapNotNull { it.packageName })
                // Package names are mapped again for each entry checked, and an entry with a null
                // package name never matches.
                if (isUpdated1) { dataInDatabase?.forEach { if (nowNotUsing?.mapNotNull { it.packageName }?.contains(it.packageName) == true) it.notUsingProxy = true } }
                var isUpdated2 = dataRepository.updateProxyUsage(false, nowUsing?.mapNotNull { it.packageName })
                if (isUpdated2) { dataInDatabase?.forEach { if (nowUsing?.mapNotNull { it.packageName }?.contains(it.packageName) == true) it.notUsingProxy = false } }
                completion(isUpdated1 && isUpdated2)
                Logger.writer.log("nowNotUsing ${nowNotUsing?.map { it.name }} " +
                        "update using proxy field ${isUpdated1 && isUpdated2}")
                Logger.writer.log("nowUsing ${nowUsing?.map { it.name }} " +
                        "update using proxy field ${isUpdated1 && isUpdated2}")
            } catch (e: Exception) {
                // Here too, a thrown exception leaves completion uncalled.
                Logger.writer.log("proxy:${e.message}")
            }
        }, 2, null)
    }
}
