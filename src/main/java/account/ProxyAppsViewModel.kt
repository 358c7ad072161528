/*
 * Lets a settings screen move apps into or out of the group that bypasses the proxy. The
 * installed-app list comes from AppListManager as LiveData, while proxyAllChanged carries a flag
 * the screen sets itself. Both update methods run on the IO dispatcher. Each writes the bypass
 * group, then the routed group, through updateAppUsingProxyColumn and copies each successful write
 * onto the matching AppInfo objects in allAppsOnDevice. Each then reports one combined result
 * through its completion callback.
 */
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.servers.AppListManager
import com.beldera.security.vpn.data.model.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

class ProxyAppsViewModel(
    application: Application,
    private val dataRepository : AppListManager
) : AndroidViewModel(application) {

    /**
     * Read once from the repository at construction and never reassigned here.
     */
    val installedApps: LiveData<List<AppInfo>> = dataRepository.getInstalledApps()
    /**
     * Has no value until setProxyAllChanged is first called.
     */
    val proxyAllChanged = MutableLiveData<Boolean>()


    fun onNotUsingProxyAppsChange(packageNameList: List<String>?) {
        repositoryNotUsingProxyAppsChanged(packageNameList)
    }

    private fun repositoryNotUsingProxyAppsChanged(packageNameList: List<String>?) {
        dataRepository.notUsingProxyAppsChanged(packageNameList)
    }

    fun setProxyAllChanged(proxyAll: Boolean){
        // Assigning value rather than posting it requires calling this on the main thread.
        proxyAllChanged.value = proxyAll
    }

    /**
     * Follows the same flow as updateNotUsingProxyToDataBase but takes AppInfo objects, so package
     * names must first be pulled out of them.
     */
    fun updateNotUsingProxy(
        nowUsingNotProxyApps : List<AppInfo>?,
        nowNotUsingNotProxyApps: List<AppInfo>?,
        allAppsOnDevice: List<AppInfo>?,
        completion: (Boolean) -> Unit
    ) = GlobalScope.launch(Dispatchers.IO) {
        try {
            // Starts true and can only turn false, so one failed write makes the whole result
            // false even if the other write succeeded.
            var isSavedSuccessfully = true

            val nowNotUsingProxyPackages: ArrayList<String>? =
                nowUsingNotProxyApps?.let { apps -> ArrayList(apps.mapNotNull { it.packageName }) }
            val currentNotUsingProxy =
                dataRepository.updateAppUsingProxyColumn(
                    notUsingProxy = true,
                    packages = nowNotUsingProxyPackages
                )

            // Local flags change only after the repository reports success. For example, if the
            // bypass write returns true and the routed write returns false, the first group reads
            // notUsingProxy true in memory and completion receives false.
            if (currentNotUsingProxy) {
                // With a null package list, contains yields null, which fails the == true test, so
                // no app is touched.
                allAppsOnDevice?.filter { nowNotUsingProxyPackages?.contains(it.packageName) == true }
                    ?.forEach {
                        it.notUsingProxy = true
                    }
            } else {
                isSavedSuccessfully = false
            }

            val notNowUsingProxyPackages: ArrayList<String>? = nowNotUsingNotProxyApps?.let { apps ->
                ArrayList(apps.mapNotNull { it.packageName })
            }
            val notCurrentNotUsingProxy = dataRepository.updateAppUsingProxyColumn(
                notUsingProxy = false,
                packages = notNowUsingProxyPackages
            )

            if (notCurrentNotUsingProxy) {
                allAppsOnDevice?.filter { notNowUsingProxyPackages?.contains(it.packageName) == true }
                    ?.forEach {
                        it.notUsingProxy = false
                    }
            } else {
                isSavedSuccessfully = false
            }
            // Runs on the IO thread, so a caller that updates UI must switch threads itself.
            completion(isSavedSuccessfully)

            val log1: ArrayList<String?>? = nowUsingNotProxyApps?.let { apps ->
                ArrayList(apps.map { it.name })
            }
            // Logged at error level whatever the outcome, and apps without a name appear as null
            // in the list.
            Logger.e("nowNotUsing $log1 update using proxy field $isSavedSuccessfully")

            val log2: ArrayList<String?>? = nowNotUsingNotProxyApps?.let { apps ->
                ArrayList(apps.map { it.name })
            }
            Logger.e("nowUsing $log2 update using proxy field $isSavedSuccessfully")

        } catch (e: Exception) {
            // An exception from either write ends here, and completion is skipped if it had not
            // already run.
            Logger.e("proxy:${e.message}")
        }
    }



    /**
     * Takes package names directly, so both lists go to the repository unchanged, with no null
     * filtering.
     */
    fun updateNotUsingProxyToDataBase(
        nowUsingNotProxyAppsPackageName : List<String>?,
        nowNotUsingNotProxyAppsPackageName: List<String>?,
        allAppsOnDevice: List<AppInfo>?,
        completion: (Boolean) -> Unit
    ) = GlobalScope.launch(Dispatchers.IO) {
        try {
            var isSavedSuccessfully = true
            // The bypass group is written before the routed group, so a package in both lists ends
            // with notUsingProxy false in memory when both writes succeed.
            val currentNotUsingProxy =
                dataRepository.updateAppUsingProxyColumn(
                    notUsingProxy = true,
                    packages = nowUsingNotProxyAppsPackageName
                )

            if (currentNotUsingProxy) {
                allAppsOnDevice?.filter { nowUsingNotProxyAppsPackageName?.contains(it.packageName) == true }
                    ?.forEach {
                        it.notUsingProxy = true
                    }
            } else {
                isSavedSuccessfully = false
            }


            val notCurrentNotUsingProxy = dataRepository.updateAppUsingProxyColumn(
                notUsingProxy = false,
                packages = nowNotUsingNotProxyAppsPackageName
            )

            if (notCurrentNotUsingProxy) {
                allAppsOnDevice?.filter { nowNotUsingNotProxyAppsPackageName?.contains(it.packageName) == true }
                    ?.forEach {
                        it.notUsingProxy = false
                    }
            } else {
                isSavedSuccessfully = false
            }
            completion(isSavedSuccessfully)

            // Unlike the AppInfo variant, this logs only the combined result, not which apps
            // changed.
            Logger.e("update using proxy field $isSavedSuccessfully")

        } catch (e: Exception) {
            Logger.e("proxy:${e.message}")
        }
    }




}
