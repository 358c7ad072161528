/*
 * Keeps the list of launchable apps that a per-app proxy setting applies to, and publishes it
 * through two LiveData streams. Creating the single instance starts a background load. The load
 * queries the package manager, reconciles the result with the rows stored through profileDao, may
 * call VpnRepository.setMode, and posts a full list and an ordered visible list. buildAppList
 * decides the visible order: selected apps first, then the top apps by compareApps, then every
 * proxied app by name. applyExclusions and selectPackage rebuild the visible list from
 * appItemsList, which stays null until the load has finished.
 */
package app.billing2

import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.apps.AppInfo
import app.entity.AppInfoEntity
import app.text.StringDecoder2
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnRepository
import com.beldera.security.vpn.data.db.ItsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import uff9e.ArraySetFactory

/**
 * Only one instance exists, created by getInstance through the private constructor, so the init
 * block below runs once per process.
 */
class ProxyAppListManager private constructor(private val analysis: AppAnalysis) {

    fun getVisibleAppsLiveData(): LiveData<List<AppInfo?>?> {
        return visibleAppsMediatorLiveData
    }

    fun getAppsLiveData(): LiveData<List<AppInfo?>?> {
        return appsMediatorLiveData
    }

    /**
     * Marks each loaded app as not using the proxy when its package is in the list; a null list
     * clears every flag. It then rebuilds the visible list from the same apps. It uses setValue,
     * so it must run on the main thread, and it does nothing while appItemsList is still null.
     */
    fun applyExclusions(nowNotUsingProxyApps: List<String>?) {
        appItemsList?.forEach {
            it.notUsingProxy = nowNotUsingProxyApps?.contains(it.packageName) ?: false
        }

        visibleAppsMediatorLiveData.value = appItemsList?.let {
            buildAppList(
                it, nowNotUsingProxyApps
            )
        }
    }

    /**
     * Runs on the IO dispatcher and returns launchable apps other than this one, minus every
     * package found in packageNames or caught by the name filter below. It returns an empty list
     * when no package manager is available.
     */
    private suspend fun queryInstalledApps(): List<AppInfo> = withContext(Dispatchers.IO) {
        val packageManager = ItsApp.pkgManager
        packageManager?.getInstalledApplications(0)?.forEach {
            // Any app carrying either system flag is appended to exludedPackages; a second query
            // appends the same names again.
            if ((it.flags and (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP or ApplicationInfo.FLAG_SYSTEM)) > 0) {
                exludedPackages.add(it.packageName)
            }
        }

        // Both the action and the category come from decoded constants, and only activities
        // matching both are listed.
        val availableAppsIntent = Intent(StringDecoder2.decode(-1207527904556879L), null)
        availableAppsIntent.addCategory(StringDecoder2.decode(-1207643868673871L))

        // An app can expose several matching activities, so the list is reduced to one entry per
        // package.
        packageManager?.queryIntentActivities(availableAppsIntent, 0)
            ?.filter { it.activityInfo.packageName != ItsApp.appContext?.packageName }
            ?.distinctBy { it.activityInfo.packageName }
            ?.map {
                // Falls back to the logo resource when the application declares no icon (resource
                // id 0).
                val logoImage = it.activityInfo.applicationInfo.run { if (icon == 0) logo else icon }
                // The id is packageName.hashCode(), the same value updateProxyUsage and
                // selectPackage pass to profileDao, so rows and flags line up by package.
                AppInfo(
                    it.activityInfo.packageName.hashCode(),
                    logoImage,
                    it.activityInfo.applicationInfo.loadLabel(packageManager!!).toString(),
                    it.activityInfo.packageName,
                    true,
                    0,
                    0,
                    0
                )
            }?.filter {
                // A case-insensitive match on the label or the package name drops the app. On the
                // first sighting it also adds the package to the shared packageNames set, so later
                // queries drop it through the final check instead.
                if (it.name?.contains(StringDecoder2.decode(-1207785602594639L), true) == true
                    || it.name?.contains(StringDecoder2.decode(-1207802782463823L), true) == true
                    || it.packageName?.contains(StringDecoder2.decode(-1207824257300303L), true) == true
                    || it.packageName?.contains(StringDecoder2.decode(-1207841437169487L), true) == true
                    || it.packageName?.contains(StringDecoder2.decode(-1207862912005967L), true) == true
                ) {
                    // A matching app is added to packageNames once and hidden
                    if (!packageNames.contains(it.packageName)) {
                        it.packageName?.let { packageName ->
                            packageNames.add(packageName)
                        }
                        return@filter false
                    }
                }
                // Keeps only apps whose package is not in packageNames; that set belongs to the
                // companion and grows across calls.
                !packageNames.contains(it.packageName)
            } ?: listOf()
    }

    /**
     * Returns the visible order: stored selected apps, or the top five by compareApps, followed by
     * every proxied app sorted by name. Apps in the head therefore appear again in the
     * alphabetical tail.
     */
    private fun buildAppList(
        appItemsList: List<AppInfo>?,
        notUsingProxyPackages: List<String?>?
    ): List<AppInfo>? {

        // Apps which use the proxy
        val amountFixedApps = 5
        // When notUsingProxyPackages is null, the elvis yields false for every app, so the filter
        // keeps nothing and only an empty or null list can come back.
        val usingProxies =
            appItemsList?.filter { notUsingProxyPackages?.contains(it.packageName)?.not() ?: false }

        // Saved apps are loaded once; they decide which apps are selected
        if (appItems == null)
            // Rows from loadAll are read only while appItems is null, so later changes to the
            // table are not seen here.
            appItems = database.profileDao.loadAll()?.map {
                AppInfo(it)
            }
        val proxyPackageList = appItems?.mapNotNull { it.packageName }


        val selectedAppItems = mutableListOf<AppInfo>()



            // Selection applies only when at least one stored package name exists; otherwise
            // selectedAppItems stays empty and the last branch returns.
            if (proxyPackageList.isNullOrEmpty().not()) {
                usingProxies?.forEach {
                    if (proxyPackageList?.contains(it.packageName) == true) {
                        selectedAppItems.add(it)
                    }
                }

                // Selected apps are ordered ascending by favorite before they become the head of
                // the list.
                selectedAppItems.sortWith(compareBy {
                    it.favorite
                })
                // topApps refers to this same mutable list, so the addAll below also grows
                // topApps, which postSelectedApps checks.
                topApps = selectedAppItems
            }


        // The five best proxied apps by compareApps; this is used only when nothing is selected.
        val topAppsList = usingProxies?.
                                sortedWith(compareApps)?.
                                 take(amountFixedApps)

        // With exactly five selected apps the head is complete, and the alphabetical list of all
        // proxied apps follows unchanged.
        if (selectedAppItems.size == amountFixedApps){
            return selectedAppItems + (usingProxies?.sortedBy{ it.name } ?: emptyList())
        }

        // Fills the remaining head slots from the top five, skipping selected packages. For
        // example, with 2 selected and 1 of the top five among them, 4 remain and 3 are taken.
        // With more than five selected, the take count clamps to 0 and only the alphabetical list
        // is appended.
        if (selectedAppItems.size > 0) {
            val uniqueAppNames = selectedAppItems.map { it.packageName }
            selectedAppItems.addAll(usingProxies
                ?.asSequence()
                ?.sortedWith(compareApps)?.
                take(amountFixedApps)?.
                filter { it.packageName !in uniqueAppNames.toMutableSet() }?.
                take((amountFixedApps - selectedAppItems.size).coerceAtLeast(0))
                ?.plus(usingProxies.orEmpty().sortedBy{ it.name })!!)

            return selectedAppItems
        } else
            return topAppsList?.plus(usingProxies.orEmpty().sortedBy{ it.name })


    }

    /**
     * Launchable apps from the last queryInstalledApps call; every flag update and rebuild works
     * on these objects.
     */
    private var appItemsList: List<AppInfo>? = null
    private var topApps: List<AppInfo>? = null
    /**
     * Names of system and updated system packages seen during queries; appended to on each query.
     */
    val exludedPackages = ArrayList<String>()
    /**
     * Receives the full reconciled list once, at the end of the init load.
     */
    private val appsMediatorLiveData = MediatorLiveData<List<AppInfo?>?>()
    /**
     * Receives the ordered list from buildAppList; written by the init load, applyExclusions and
     * postSelectedApps.
     */
    private val visibleAppsMediatorLiveData = MediatorLiveData<List<AppInfo?>?>()
    /**
     * Stored rows loaded lazily by buildAppList; their package names decide which apps count as
     * selected.
     */
    var appItems: List<AppInfo>? = null


    /**
     * Opened on first use, which requires ItsApp.appContext to be set by then.
     */
    private val database by lazy { ItsDatabase.getDatabase(ItsApp.appContext!!) }
    /**
     * Set by the init load to true when no stored or default app is flagged as not using the
     * proxy, and to false when the list is null.
     */
    var initLoad = true

    /**
     * Rebuilds the visible list from appItemsList, treating apps flagged notUsingProxy == true as
     * excluded. It skips the rebuild when topApps holds exactly five apps. It uses postValue
     * because selectPackage calls it inside database.execute.
     */
    private fun postSelectedApps() {
       if (topApps?.size == 5) {
           return
       }
        val notUsingProxyPackages =
            appItemsList?.filter { it.notUsingProxy == true }?.map { it.packageName }

        visibleAppsMediatorLiveData.postValue(appItemsList?.let {
            buildAppList(
                it, notUsingProxyPackages
            )
        })
    }


    /**
     * Loads the installed apps and the saved app list.
     * Without a saved list the installed apps are stored as defaults,
     * otherwise the saved list is synced with the installed apps.
     */
    init {
        // The whole load runs in a new IO coroutine, so the LiveData streams stay empty until it
        // posts.
        CoroutineScope(Dispatchers.IO).launch {
            appItemsList = queryInstalledApps();
            var usingProxies: List<AppInfo>? = null;

            var areDefaults = false
            // loadSaved rows win; when it returns null or nothing, the installed apps replace the
            // table and are treated as defaults.
            val defaultProxyAppList =
                database.profileDao.loadSaved()
                    ?.map { AppInfo(it) } // saved apps from DB
            if (defaultProxyAppList.isNullOrEmpty().not()) {
                usingProxies = defaultProxyAppList
            } else {
                usingProxies = appItemsList
                database.profileDao.replaceAll(appItemsList?.map { AppInfoEntity(it) })
                areDefaults = true
            }

            // Built before reconciliation, so it still holds apps that are deleted below and lacks
            // newly installed ones; both are corrected in topAppsFinal.
            val appListFinal = usingProxies?.let { apps ->
                buildAppList(apps, apps.filter { it.notUsingProxy == true }.map { it.packageName })
            }
            // True when no app is marked as not using the proxy
            initLoad = usingProxies?.none { it.notUsingProxy == true } ?: false

            // Picks a mode when none is set yet
            if (VpnRepository.fetchLatency() == 0){
                // Only runs when fetchLatency returns 0. Stored lists with no exclusions call
                // setMode(1). Otherwise setMode(2) is called when some app has notUsingProxy
                // explicitly false; a null flag does not count.
                if (!areDefaults && initLoad){
                    VpnRepository.setMode(1)
                }else{
                    if (usingProxies?.any { it.notUsingProxy == false } == true) {
                        VpnRepository.setMode(2)
                    }
                }
            }


            // Defaults are posted only to the full list and the coroutine stops, so the visible
            // list and icon refresh are skipped on this path.
            if (areDefaults) {
                appsMediatorLiveData.postValue(usingProxies!!)
                return@launch
            }

            //User already has a list of selected apps?
            val storedPkgNames = usingProxies?.map { it.packageName }
            val allPkgNames = appItemsList?.map { it.packageName }

            // Both lists are compared by AppInfo equality below; deleted entries come from
            // usingProxies itself, so the same objects are matched.
            val insertToDB = mutableListOf<AppInfo>()
            val deleteFromDB = mutableListOf<AppInfo>()

            // Installed apps missing from the database
            appItemsList?.filter { storedPkgNames?.contains(it.packageName) != true }
                ?.forEach {
                    database.profileDao.insert(AppInfoEntity(it))
                    insertToDB.add(it)
                }

            // Stored apps that are no longer installed
            usingProxies?.filter { allPkgNames?.contains(it.packageName) != true }
                ?.forEach {
                    database.profileDao.delete(AppInfoEntity(it))
                    deleteFromDB.add(it)
                }

            // For example, stored [a, b, c] and installed [a, c, d] insert d and delete b, giving
            // [a, c, d].
            val intersectFilteredLists =
                usingProxies
                    ?.filter { it !in deleteFromDB }
                    ?.toMutableList()?.apply{ addAll(insertToDB) }

            val topAppsFinal = appListFinal
                ?.filter { it !in deleteFromDB }
                ?.toMutableList()?.apply{ addAll(insertToDB) }

            // Icons are copied from the package manager query by package name; an app missing from
            // that query gets a null icon.
            intersectFilteredLists?.forEach { it.icon = appItemsList?.firstOrNull { thisApp -> thisApp.packageName == it.packageName }?.icon }
            topAppsFinal?.forEach { it.icon = appItemsList?.firstOrNull { thisApp -> thisApp.packageName == it.packageName }?.icon }

            // When fetchLatency returns 2 and no visible app has notUsingProxy explicitly false,
            // the mode is set to 1. A null topAppsFinal leaves the mode unchanged.
            if (VpnRepository.fetchLatency() == 2){
                if (topAppsFinal?.count { it.notUsingProxy == false } == 0 ) {
                    VpnRepository.setMode(1)
                }
            }


            visibleAppsMediatorLiveData.postValue(topAppsFinal)
            // The non-null assertion holds here because the defaults path returned earlier and
            // this path started from a non-empty saved list.
            appsMediatorLiveData.postValue(intersectFilteredLists!!)
        }
    }

    /**
     * Returns false when either argument is null or an exception reaches the catch; otherwise it
     * returns true after handing the update to database.execute. Packages are passed as hashCode
     * ids, which match the ids set in queryInstalledApps.
     */
    fun updateProxyUsage(
        notUsingProxy: Boolean?,
        packageList: List<String>?,
    ): Boolean {
        try {
            if (notUsingProxy == null || packageList == null) {
                return false
            }

            database.execute {
                packageList.map { it.hashCode() }.apply {
                    database.profileDao.updateProxyFlags(notUsingProxy, this)
                }
            }

            Logger.log(StringDecoder2.decode(-1185739535464271L))
        } catch (e: Exception) {
            Logger.log("updateAppUsingProxyColumn  fail:" + e.message)
            return false
        }

        return true
    }

    /**
     * Marks the package in the table, raises its in-memory usedTime by one so compareApps moves it
     * up, and then rebuilds the visible list. A null usedTime stays null.
     */
    fun selectPackage(packageName: String) {
        database.execute {
            database.profileDao.markSelected(packageName.hashCode())
            Logger.log(StringDecoder2.decode(-1186173327161167L))
            appItemsList?.firstOrNull { app -> app.packageName == packageName }?.run {
                usedTime = appItemsList?.firstOrNull { app -> app.packageName == packageName }?.usedTime?.plus(1)
            }
            postSelectedApps()
        }
    }

    companion object Factory {
        /**
         * Set once by getInstance and kept for the life of the process.
         */
        private var instance: ProxyAppListManager? = null
        /**
         * Sixteen decoded package names whose list position sets a fixed rank in compareApps for
         * apps that have never been used.
         */
        private val exclusionList = arrayListOf(
            StringDecoder2.decode(-1186473974871887L),
            StringDecoder2.decode(-1186581349054287L),
            StringDecoder2.decode(-1186645773563727L),
            StringDecoder2.decode(-1186727377942351L),
            StringDecoder2.decode(-1186813277288271L),
            StringDecoder2.decode(-1186869111863119L),
            StringDecoder2.decode(-1186942126307151L),
            StringDecoder2.decode(-1187028025653071L),
            StringDecoder2.decode(-1187143989770063L),
            StringDecoder2.decode(-1187238479050575L),
            StringDecoder2.decode(-1187315788461903L),
            StringDecoder2.decode(-1187414572709711L),
            StringDecoder2.decode(-1187491882121039L),
            StringDecoder2.decode(-1187616436172623L),
            StringDecoder2.decode(-1187693745583951L),
            StringDecoder2.decode(-1187771054995279L)
        )

        val TAG: String = ProxyAppListManager::class.java.simpleName
        /**
         * Packages hidden from every query; queryInstalledApps also adds packages matched by its
         * name filter.
         */
        val packageNames = ArraySetFactory.of(
            StringDecoder2.decode(-1187852659373903L), StringDecoder2.decode(-1187964328523599L),
            StringDecoder2.decode(-1188050227869519L), StringDecoder2.decode(-1188144717150031L),
            StringDecoder2.decode(-1188234911463247L), StringDecoder2.decode(-1188346580612943L),
            StringDecoder2.decode(-1188462544729935L), StringDecoder2.decode(-1188591393748815L),
            StringDecoder2.decode(-1188621458519887L), StringDecoder2.decode(-1188664408192847L),
            StringDecoder2.decode(-1188771782375247L), StringDecoder2.decode(-1188922106230607L),
            StringDecoder2.decode(-1189025185445711L), StringDecoder2.decode(-1189145444529999L),
            StringDecoder2.decode(-1189239933810511L), StringDecoder2.decode(-1189368782829391L),
            StringDecoder2.decode(-1189458977142607L), StringDecoder2.decode(-1189553466423119L),
            StringDecoder2.decode(-1189647955703631L), StringDecoder2.decode(-1189768214787919L),
            StringDecoder2.decode(-1189935718512463L), StringDecoder2.decode(-1190034502760271L),
            StringDecoder2.decode(-1190111812171599L), StringDecoder2.decode(-1190253546092367L),
            StringDecoder2.decode(-1190343740405583L), StringDecoder2.decode(-1190433934718799L),
            StringDecoder2.decode(-1190519834064719L), StringDecoder2.decode(-1190640093149007L),
            StringDecoder2.decode(-1190695927723855L), StringDecoder2.decode(-1190799006938959L),
            StringDecoder2.decode(-1190889201252175L), StringDecoder2.decode(-1191091064715087L),
            StringDecoder2.decode(-1191168374126415L), StringDecoder2.decode(-1191254273472335L),
            StringDecoder2.decode(-1191327287916367L), StringDecoder2.decode(-1191413187262287L),
            StringDecoder2.decode(-1191503381575503L), StringDecoder2.decode(-1191615050725199L),
            StringDecoder2.decode(-1191700950071119L), StringDecoder2.decode(-1191859863861071L),
            StringDecoder2.decode(-1191967238043471L), StringDecoder2.decode(-1192023072618319L),
            StringDecoder2.decode(-1192143331702607L), StringDecoder2.decode(-1192229231048527L),
            StringDecoder2.decode(-1192332310263631L), StringDecoder2.decode(-1192456864315215L),
            StringDecoder2.decode(-1192525583791951L), StringDecoder2.decode(-1192590008301391L),
            StringDecoder2.decode(-1192675907647311L), StringDecoder2.decode(-1192791871764303L),
            StringDecoder2.decode(-1192946490586959L), StringDecoder2.decode(-1193032389932879L),
            StringDecoder2.decode(-1193139764115279L), StringDecoder2.decode(-1193212778559311L),
            StringDecoder2.decode(-1193311562807119L), StringDecoder2.decode(-1193401757120335L),
            StringDecoder2.decode(-1193487656466255L), StringDecoder2.decode(-1193564965877583L),
            StringDecoder2.decode(-1193668045092687L), StringDecoder2.decode(-1193822663915343L),
            StringDecoder2.decode(-1193904268293967L), StringDecoder2.decode(-1194015937443663L),
            StringDecoder2.decode(-1194136196527951L), StringDecoder2.decode(-1194230685808463L),
            StringDecoder2.decode(-1194385304631119L), StringDecoder2.decode(-1194462614042447L),
            StringDecoder2.decode(-1194569988224847L), StringDecoder2.decode(-1194673067439951L),
            StringDecoder2.decode(-1194720312080207L), StringDecoder2.decode(-1194784736589647L),
            StringDecoder2.decode(-1194887815804751L), StringDecoder2.decode(-1194973715150671L),
            StringDecoder2.decode(-1195162693711695L), StringDecoder2.decode(-1195282952795983L),
            StringDecoder2.decode(-1195343082338127L), StringDecoder2.decode(-1195489111226191L),
            StringDecoder2.decode(-1195557830702927L), StringDecoder2.decode(-1195656614950735L),
            StringDecoder2.decode(-1195759694165839L), StringDecoder2.decode(-1195867068348239L),
            StringDecoder2.decode(-1195927197890383L), StringDecoder2.decode(-1196047456974671L),
            StringDecoder2.decode(-1196124766385999L), StringDecoder2.decode(-1196219255666511L),
            StringDecoder2.decode(-1196309449979727L), StringDecoder2.decode(-1196395349325647L),
            StringDecoder2.decode(-1196489838606159L), StringDecoder2.decode(-1196580032919375L),
            StringDecoder2.decode(-1196683112134479L), StringDecoder2.decode(-1196777601414991L),
            StringDecoder2.decode(-1196824846055247L), StringDecoder2.decode(-1196915040368463L)
        )


        /**
         * Used apps come before unused ones, and among used apps the higher usedTime wins. For
         * example, 3 versus 7 returns 4, so the app with 7 sorts first. Unused apps follow their
         * exclusionList position, listed before unlisted, and the rest compare by name. A null
         * name on the left compares as equal.
         */
        private val compareApps =
            Comparator<AppInfo?> { a, b ->
                val usedTimeA = a?.usedTime ?: 0
                val usedTimeB = b?.usedTime ?: 0
                if (usedTimeA == 0 && usedTimeB > 0) {
                    1
                } else if (usedTimeA > 0 && usedTimeB == 0) {
                    -1
                } else if (usedTimeA > 0 && usedTimeB > 0) {
                    usedTimeB - usedTimeA
                } else {
                    val indexA: Int = exclusionList.indexOf(a?.packageName)
                    val indexB: Int = exclusionList.indexOf(b?.packageName)
                    when {
                        indexA >= 0 && indexB == -1 -> {
                            -1 // AppInfo a is higher in the order
                        }
                        indexA == -1 && indexB >= 0 -> {
                            1 // AppInfo b is higher in the order
                        }
                        indexA >= 0 && indexB >= 0 -> {
                            indexA - indexB // Compare indices to determine the order
                        }
                        else -> {
                            // Both application information data have the same priority, compare them by name
                            a?.name?.compareTo(b?.name
                                    ?: StringDecoder2.decode(-1186083132847951L)
                            )
                                ?: 0
                        }
                    }
                }
            }

        /**
         * Checks instance twice around the lock so that only the first caller constructs it, which
         * starts the init load. Every later call returns the same object.
         */
        fun getInstance(): ProxyAppListManager {
            if (instance == null) {
                synchronized(ProxyAppListManager::class.java) {
                    if (instance == null) {
                        instance = ProxyAppListManager(AppAnalysis.getInstance())
                    }
                }
            }
            return instance!!
        }
    }
}
