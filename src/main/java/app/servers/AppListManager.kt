/*
 * Builds the list of launchable apps with each app's notUsingProxy flag, favourite order and usage
 * count, and keeps it in step with rows stored through ItsDatabase. The first getInstance call
 * builds the single instance. Its init coroutine loads apps from the package manager, reconciles
 * them with saved rows, may rewrite the stored proxy mode, and then posts two LiveData lists.
 * Later calls change favourites, proxy flags or usage counts in the database and rebuild the
 * recommended list with buildAppList. installedApps, favoriteApps, recommendedApps and the
 * companion blackListApps are shared mutable state, used from the IO coroutine and from callers'
 * threads without locks.
 */
package app.servers

import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import applog.AppInfoEntity
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.db.ItsDatabase
import com.beldera.security.vpn.data.model.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class AppListManager private constructor(
    private val repository: LogUploader
) {

    /**
     * Set by init to true when no saved app has notUsingProxy true; stays true until init
     * finishes.
     */
    var proxyAll: Boolean = true

    /**
     * Filled by loadLaunchableApps with packages flagged as system or updated system apps; each
     * call appends and nothing here clears it.
     */
    val systemApps = ArrayList<String>()

    /**
     * Cached result of hasFacebook; null means not yet checked, and a failed check is cached as
     * false.
     */
    private var facebookInstalled: Boolean? = null

    /**
     * Favourite rows read once by buildAppList; set to null by updateFavoriteAppColumn so the next
     * build reads them again.
     */
    private var favoriteApps: List<AppInfo>? = null

    /**
     * Created on first use, so no database instance is obtained until a method needs it;
     * createDatabase needs ItsApp.ctx() to be non-null by then.
     */
    private val database: Lazy<ItsDatabase> = lazy {
        createDatabase()
    }

    /**
     * First holds the freshly loaded apps, then the merged saved-plus-new list once init finishes;
     * null before that, which turns the update methods into no-ops.
     */
    private var installedApps: List<AppInfo>? = null

    /**
     * Last favourite block used at the head of the recommended list; postRecommendedApps skips its
     * rebuild while this holds exactly five apps.
     */
    private var recommendedApps: MutableList<AppInfo>? = null

    /**
     * Receives the full merged app list once, at the end of init.
     */
    private val installedAppsLiveData = MediatorLiveData<List<AppInfo>>()

    /**
     * Receives the recommended list, which is a block of up to five apps followed by a name-sorted
     * list, whenever it is rebuilt.
     */
    private val withRecommendedAppsLiveData = MediatorLiveData<List<AppInfo>?>()

    // Orders by usage count, then by position in popularApps, then by name.
    private val comparator = Comparator<AppInfo> { first, second ->
        val firstUsedTime = first.usedTime ?: 0
        // Worked order: usedTime 7 sorts before 3 because 3 - 7 is negative for the second
        // argument, and any used app sorts before one with 0 or null.
        val secondUsedTime = second.usedTime ?: 0
        if (firstUsedTime == 0 && secondUsedTime > 0) return@Comparator 1
        if (firstUsedTime > 0 && secondUsedTime == 0) return@Comparator -1
        if (firstUsedTime > 0 && secondUsedTime > 0) return@Comparator secondUsedTime - firstUsedTime
        // Apps with no usage fall back to their index in popularApps, where a lower index comes
        // first and a listed app comes before an unlisted one; unlisted pairs compare by name,
        // with a null name treated as equal.
        val firstIndex = popularApps.indexOf(first.packageName)
        val secondIndex = popularApps.indexOf(second.packageName)
        if (firstIndex >= 0 && secondIndex == -1) return@Comparator -1
        if (firstIndex == -1 && secondIndex >= 0) return@Comparator 1
        if (firstIndex >= 0 && secondIndex >= 0) return@Comparator firstIndex - secondIndex
        first.name?.compareTo(second.name ?: "") ?: 0
    }

    /**
     * Runs once per instance on an IO coroutine; every result reaches observers through postValue,
     * so the constructor returns before the lists exist.
     */
    init {

        CoroutineScope(
            Dispatchers.IO
        ).launch {
            installedApps = loadLaunchableApps()
            // Saved rows are turned into AppInfo objects, so their notUsingProxy, favourite and
            // usage values come from the database rather than from the fresh scan.
            var savedApps = getDatabase().appInfoDao().syncLoadAllInstalledAppInfo()?.map {
                AppInfo(it)
            }
            var isFirstTime = false
            // With no saved rows this counts as a first run: the scanned apps are stored and used
            // as the saved list.
            if (savedApps.isNullOrEmpty()) {
                savedApps = installedApps
                getDatabase().appInfoDao().insertAll(installedApps?.map {
                    AppInfoEntity(it)
                })
                isFirstTime = true
            }

            val dealAppList = savedApps?.let {
                buildAppList(
                    it,
                    savedApps.filter { it.notUsingProxy ?: false }.map {
                        it.packageName
                    }
                )
            }

            // all() on an empty list is true, so an empty saved list also gives proxyAll true;
            // only a null list gives false.
            proxyAll = savedApps?.all { !(it.notUsingProxy ?: false) } ?: false

            val mode = VpnDataStore.getProxyMode()
            // The stored mode is rewritten only while it is 0: to 1 when a later run finds every
            // app with notUsingProxy not true, otherwise to 2 when at least one saved app has
            // notUsingProxy exactly false.
            if (mode == 0) {
                if (!isFirstTime && proxyAll) {
                    VpnDataStore.saveProxyMode(
                        1
                    )
                } else {
                    if (savedApps?.any {
                            it.notUsingProxy == false
                        } == true) {
                        VpnDataStore.saveProxyMode(
                            2
                        )
                    }
                }
            }

            // On a first run the database already matches the scan, so there is nothing to
            // reconcile and both lists are posted at once.
            if (isFirstTime) {
                withRecommendedAppsLiveData.postValue(dealAppList)
                installedAppsLiveData.postValue(savedApps!!)
                return@launch
            }

            val savedAppsPackageList = savedApps?.map { it.packageName }
            val installedAppsPackageList = installedApps?.map { it.packageName }

            val needInsertApps = ArrayList<AppInfo>()
            val needDeleteApps = ArrayList<AppInfo>()
            // Packages that are installed but have no saved row are inserted one at a time and
            // remembered for the merge below.
            installedApps?.filter {
                !(savedAppsPackageList?.contains(it.packageName)
                    ?: false)
            }?.forEach {
                getDatabase().appInfoDao().insert(AppInfoEntity(it))
                needInsertApps.add(it)
            }

            // Saved packages no longer found by the scan are deleted from the database and removed
            // from both lists.
            savedApps?.filter {
                !(installedAppsPackageList?.contains(it.packageName)
                    ?: false)
            }?.forEach {
                getDatabase().appInfoDao().delete(AppInfoEntity(it))
                needDeleteApps.add(it)
            }

            // Merged list: saved entries without the deleted ones, then new apps appended at the
            // end, unsorted.
            val installedAppListExceptNeedDeleteVPN =
                savedApps?.filter { it !in needDeleteApps }?.toMutableList()?.apply {
                    addAll(needInsertApps)
                }
            // The same merge is done on the recommended list, so new apps land after its
            // name-sorted part.
            val appListByConstVPN =
                dealAppList?.filter { it !in needDeleteApps }?.toMutableList()?.apply {
                    addAll(
                        needInsertApps
                    )
                }

            // Icons are copied from the fresh scan, matched by package name; an entry with no
            // match gets a null icon.
            installedAppListExceptNeedDeleteVPN?.forEach {
                it.icon = installedApps?.firstOrNull { info ->
                    info.packageName == it.packageName
                }?.icon
            }
            appListByConstVPN?.forEach {
                it.icon = installedApps?.firstOrNull { info ->
                    info.packageName == it.packageName
                }?.icon
            }

            val proxyMode = VpnDataStore.getProxyMode()
            if (proxyMode == 2) {
                // Counts apps whose notUsingProxy is exactly false, since a null flag counts as
                // true here. With mode 2 and a count of 0 the mode drops to 1; a null list gives
                // -1 and leaves the mode as it is.
                val size = appListByConstVPN?.count { !(it.notUsingProxy ?: true) } ?: -1
                if (size == 0) {
                    VpnDataStore.saveProxyMode(
                        1
                    )
                }
            }

            // From here on, installedApps holds the saved entries with their database flags, which
            // the later update methods change in place.
            installedApps = installedAppListExceptNeedDeleteVPN
            withRecommendedAppsLiveData.postValue(appListByConstVPN)
            installedAppsLiveData.postValue(installedAppListExceptNeedDeleteVPN!!)

        }
    }

    /**
     * Opens the database on first call through the lazy delegate.
     */
    private fun getDatabase() = database.value

    /**
     * Uses setValue, so this must run on the main thread; it sets recommendedApps but posts
     * allInstalledApps unchanged, without calling buildAppList.
     */
    fun favoriteAppsChanged(
        favoriteApps: List<AppInfo>,
        allInstalledApps: List<AppInfo>
    ) {
        recommendedApps = favoriteApps.toMutableList()
        withRecommendedAppsLiveData.value = allInstalledApps
    }

    /**
     * Suspends on the IO dispatcher, and its only side effects are on systemApps and the shared
     * blackListApps. A null package manager gives an empty list.
     */
    suspend fun loadLaunchableApps(): List<AppInfo> = withContext(Dispatchers.IO) {
        val pm = ItsApp.getPackageManager()
        val apps = pm?.getInstalledApplications(
            0
        ) ?: emptyList()

        apps.forEach {
            // Any set bit of either system flag makes the bitwise result nonzero, so both
            // preinstalled and updated system apps are recorded.
            if (it.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) > 0) {
                systemApps.add(it.packageName)
            }
        }
        // Only apps with a main launcher activity are returned. This app's own package is left
        // out, and duplicate activities of a package are reduced to the first one.
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        return@withContext pm?.queryIntentActivities(
            intent,
            0
        )?.filter {
            ItsApp.ctx()?.packageName != it.activityInfo.packageName
        }?.distinctBy {
            it.activityInfo.packageName
        }?.map {
            val appInfo = it.activityInfo.applicationInfo
            // A zero icon resource falls back to the logo resource, which may also be zero.
            val icon = if (appInfo.icon != 0) appInfo.icon else appInfo.logo
            // The id is the package name's hashCode, the same key that the update methods send to
            // the DAO.
            AppInfo(
                it.activityInfo.packageName.hashCode(),
                icon,
                appInfo.loadLabel(pm).toString(),
                it.activityInfo.packageName,
                true,
                0,
                0,
                0
            )
        }?.filterNot {
            // VPN, torrent and download apps are added to the blacklist the first time they are seen
            ((it.name?.contains(
                "vpn",
                true
            ) == true || it.name?.contains(
                "torr",
                true
            ) == true) || (it.packageName?.contains(
                "vpn",
                true
            ) == true || it.packageName?.contains(
                "torr",
                true
            ) == true || it.packageName?.contains(
                "download",
                true
            ) == true)) && !blackListApps.contains(
                it.packageName
            ).apply {
                // The apply block runs on the Boolean from contains for every matching app, so the
                // package is added to the shared set either way. A new match is dropped here, and
                // one already listed is dropped by the next filter.
                it.packageName?.let { packageName ->
                    blackListApps.add(
                        packageName
                    )
                }
            }
        }?.filterNot {
            // Removes every package in blackListApps, including the built-in entries and any added
            // just above.
            blackListApps.contains(
                it.packageName
            )
        } ?: emptyList()
    }

    private fun createDatabase(): ItsDatabase {
        // Throws if ItsApp.ctx() is null at first database use.
        return ItsDatabase.getInstance(ItsApp.ctx()!!)
    }

    /**
     * Returns a recommendation block followed by the name-sorted apps. The block holds favourites
     * first, then the best of the rest by comparator.
     */
    private fun buildAppList(
        installedApps: List<AppInfo>,
        proxyPackages: List<String?>?
    ): List<AppInfo>? {
        // Keeps apps whose package is not in proxyPackages; a null proxyPackages makes every check
        // null, so the list comes out empty.
        val allNoProxyApp = installedApps?.filter {
            proxyPackages?.contains(it.packageName) == false
        }
        var shouldRecommendedApps = mutableListOf<AppInfo>()
        // Favourites are read from the database once, and that cached list is reused until
        // updateFavoriteAppColumn changes them.
        if (favoriteApps == null) {
            favoriteApps = getDatabase().appInfoDao().syncLoadFavoriteApps()?.map {
                AppInfo(it)
            }
        }
        val favoritePackageNames = favoriteApps?.mapNotNull {
            it.packageName
        }
        // Favourites are taken in scan order from the kept apps and sorted by their favorite value
        // ascending; recommendedApps changes only when some favourite exists.
        if (!favoritePackageNames.isNullOrEmpty()) {
            allNoProxyApp?.forEach {
                if (favoritePackageNames.contains(it.packageName)) {
                    shouldRecommendedApps.add(it)
                }
            }
            shouldRecommendedApps =
                shouldRecommendedApps.sortedWith(compareBy { it.favorite }).toMutableList()
            recommendedApps = shouldRecommendedApps
        }
        // Exactly five favourites fill the block, and the name-sorted part still holds them again.
        if (shouldRecommendedApps.size == 5) {
            return shouldRecommendedApps + (
                    allNoProxyApp?.sortedWith(
                        compareBy { it.name }
                    ) ?: emptyList()
                    ).toMutableList()
        } else {
            // With 1 to 4 favourites, the top five by comparator are taken before favourites are
            // removed. For example, with 2 favourites of which 1 is in that top five, only 4
            // remain, and at most 3 are added.
            if (shouldRecommendedApps.size > 0) {
                val alreadyRecommendedApps =
                    shouldRecommendedApps.mapNotNull {
                        it.packageName
                    }

                shouldRecommendedApps.addAll(
                    allNoProxyApp?.asSequence()?.sortedWith(
                        comparator
                    )?.take(5)?.filterNot {
                        it.packageName in alreadyRecommendedApps
                    }?.take(
                        (5 - shouldRecommendedApps.size).coerceAtLeast(0)
                    )?.plus(
                        allNoProxyApp.sortedWith(compareBy<AppInfo> {
                            it.name
                        }).toMutableList()
                    )!!
                )
                // Returns the same mutable list that was stored in recommendedApps, now holding
                // the extra apps too.
                return shouldRecommendedApps
            } else {
                // With no favourites, the block is the top five by comparator, or fewer if fewer
                // apps are kept.
                return allNoProxyApp?.sortedWith(comparator)?.take(
                    5
                )?.plus(
                    allNoProxyApp.sortedWith(compareBy<AppInfo> { it.name }).toMutableList()
                )
            }
        }
    }

    /**
     * Rebuilds from installedApps using each app's current notUsingProxy flag. It uses postValue,
     * so it can run off the main thread, and it does nothing while five favourites fill the block.
     */
    private fun postRecommendedApps() {
        if (recommendedApps?.size == 5) return
        withRecommendedAppsLiveData.postValue(
            installedApps?.let {

                buildAppList(
                    it,
                    installedApps?.filter {
                        it.notUsingProxy ?: false
                    }?.map {
                        it.packageName
                    }
                )
            }
        )
    }

    fun getWithRecommendedApps(): LiveData<List<AppInfo>?> = withRecommendedAppsLiveData

    fun getInstalledApps(): LiveData<List<AppInfo>> = installedAppsLiveData

    // Empty: obtaining the instance via getInstance() already starts loading the app list.
    fun preload() {}

    /**
     * Checks a hard-coded package for a launch intent once; later calls return the cached answer.
     */
    fun hasFacebook(): Boolean {
        if (facebookInstalled != null) return facebookInstalled ?: false
        var isFacebookInstalled: Boolean
        try {
            isFacebookInstalled =
                ItsApp.getPackageManager()?.getLaunchIntentForPackage(
                    "com.facebook.katana"
                ) != null
            facebookInstalled = isFacebookInstalled
        } catch (ignore: Exception) {
            isFacebookInstalled = false
            Logger.e("hasFacebook error:" + ignore.message)
            facebookInstalled = false
        }
        return isFacebookInstalled
    }

    /**
     * Not cached: each call asks the package manager again, and any exception or a null package
     * manager gives false.
     */
    fun hasThisApp(packageName: String): Boolean {
        var isAppInstalled: Boolean
        try {
            isAppInstalled =
                ItsApp.getPackageManager()?.getLaunchIntentForPackage(packageName) != null

        } catch (ignore: Exception) {
            Logger.e("hasThisApp $packageName error:" + ignore.message)
            isAppInstalled = false
        }
        return isAppInstalled
    }

    /**
     * Updates only the in-memory flags and list; the database is changed separately by
     * updateAppUsingProxyColumn. It uses setValue, so it must run on the main thread.
     */
    fun notUsingProxyAppsChanged(proxyPackages: List<String>?) {
        installedApps?.forEach {
            it.notUsingProxy = proxyPackages?.contains(it.packageName) ?: false
        }
        withRecommendedAppsLiveData.value =
            installedApps?.let {
                buildAppList(
                    it,
                    proxyPackages
                )
            }
    }

    /**
     * Returns false for null arguments or a failing update and true otherwise; the in-memory list
     * is not touched.
     */
    fun updateAppUsingProxyColumn(
        notUsingProxy: Boolean?,
        packages: List<String>?
    ): Boolean {
        if (notUsingProxy == null || packages == null) {
            return false
        }
        try {
            getDatabase().runInTransaction {
                // Rows are keyed by the package name's hashCode, matching the id set in
                // loadLaunchableApps.
                getDatabase().appInfoDao().updateMultiAppUsingProxyColumn(
                    notUsingProxy,
                    packages.map { it.hashCode() }
                )
            }
            Logger.e("updateAppUsingProxyColumn  finish")
            return true
        } catch (e: java.lang.Exception) {
            Logger.e("updateAppUsingProxyColumn  fail:" + e.message)
        }
        return false
    }

    /**
     * Clears all favourites and then writes each entry inside one runInTransaction call, passing
     * the map value first and its key second; an empty map returns false without clearing.
     */
    fun updateFavoriteAppColumn(favoriteMap: HashMap<Int, Int>): Boolean {
        if (favoriteMap.isEmpty()) {
            return false
        }
        try {
            getDatabase().runInTransaction {
                getDatabase().appInfoDao().clearFavoriteApps()
                Logger.e("clearFavoriteApps finish")
                favoriteMap.keys.forEach {
                    getDatabase().appInfoDao().updateFavoriteAppsColumn(
                        favoriteMap[it]!!,
                        it
                    )
                }
            }
            // Dropping the cache makes the next buildAppList read the new favourites from the
            // database.
            favoriteApps = null
            return true
        } catch (e: java.lang.Exception) {
            Logger.e("updateFavoriteAppColumn  fail:" + e.message)
        }
        return false
    }

    /**
     * Runs the database increment, the in-memory increment and the rebuild inside one
     * runInTransaction call. Any exception from the update reaches the caller.
     */
    fun updateUsingCount(packageName: String) {
        getDatabase().runInTransaction {
            getDatabase().appInfoDao().updateAppUsingCount(packageName.hashCode())
            Logger.e("update finish")
            // The in-memory count rises only when the entry exists and its usedTime is non-null,
            // so it can fall behind the database count.
            installedApps?.firstOrNull { it.packageName == packageName }?.usedTime =
                installedApps?.firstOrNull { it.packageName == packageName }?.usedTime?.plus(1)
            postRecommendedApps()
        }
    }

    companion object {

        /**
         * Used by comparator as a ranking for apps with no usage: the earlier a package appears
         * here, the higher it sorts.
         */
        private val popularApps = arrayListOf(
            "com.zhiliaoapp.musically",
            "com.tencent.ig",
            "com.mobile.legends",
            "com.facebook.katana",
            "com.whatsapp",
            "com.nemo.vidmate",
            "com.twitter.android",
            "com.google.android.youtube",
            "com.instagram.android",
            "com.skype.android",
            "com.facebook.messenger",
            "com.denbanzo.app1",
            "com.google.android.apps.maps",
            "com.UCMobile.intl",
            "com.uc.browser.en",
            "com.android.chrome"
        )

        /**
         * Shared by all callers and added to at runtime by loadLaunchableApps; ArraySet gives no
         * thread safety.
         */
        var blackListApps = ArraySet<String>(

        ).apply {
            add("com.delphicoder.flud.paid")
            add("com.foossi.bitcloud")
            add("com.frostwire.android")
            add("com.kexmon.bittorent")
            add("com.hrsali.movies.browser")
            add("com.biglybt.android.client")
            add("idm.internet.download.manager")
            add("lt.yts")
            add("com.amnis")
            add("com.content.magnetsearch")
            add("idm.internet.download.manager.plus")
            add("com.asterisklab.tornado")
            add("com.AndroidA.DroiDownloader")
            add("com.technoxyz.android")
            add("com.haris.ali.moviedownloader")
            add("movie.tvshow.details")
            add("com.yts.latest_movies")
            add("org.itsasoftware.dast")
            add("com.siberianwildapps.tapeer")
            add("idm.internet.download.manager.adm.lite")
            add("reminder.todo.list.com")
            add("com.techbii.seedr")
            add("net.yupol.transmissionremote.app")
            add("org.equeim.tremotesf")
            add("com.fahad.ali.movies")
            add("org.transdroid.lite")
            add("org.freedownloadmanager.fdm")
            add("org.jsp.wide")
            add("com.kevinforeman.nzb360")
            add("mx.yts.sabinapp.yify")
            add("app1337xfree.movies.tvseries.music.free.app.nw")
            add("org.viento.breeze")
            add("org.acestream.media")
            add("com.resilio.sync")
            add("cn.rootvip.download")
            add("org.viento.probreeze")
            add("com.emilcodes.yts_browser")
            add("com.gianlu.aria2app")
            add("com.ytsmoviedownload.moviedownloader")
            add("com.movie.skd.downloader")
            add("com.ss.video")
            add("com.portcase.player.android")
            add("com.movie.hd.movies")
            add("org.acestream.media.atv")
            add("com.masterwok.shrimplesearch")
            add("app.no.ytsnoads")
            add("com.neogb.rtac")
            add("com.tutor93.tovplay")
            add("movie.show.moviedownloader")
            add("free.freemovies.moviedownloader.yts")
            add("com.uzbeckyi.gambit")
            add("nl.timkatgert.nzbmanager")
            add("com.rsa.transgui")
            add("com.kexmon.theMovieApp")
            add("com.flowapp.tvmagnet")
            add("demo.magnet.glitter")
            add("com.rsa.transguip")
            add("com.gbsoft.transmission")
            add("com.downloadmanager.moviedownloader")
            add("com.sg.moviesindex")
            add("cili.niao.search.bt.ci.li")
            add("com.redhat.movie_downloader")
            add("com.flowapp.tvmagnet2")
            add("com.horizonhigh.webseriesdownloader")
            add("com.efs.movietime")
            add("com.sancel.vlmediaplayer")
            add("com.revolgenx.lemillion")
            add("Bitport.io")
            add("io.bitport.app")
            add("topl.app.player.android")
            add("com.logiclooper.idm")
            add("com.rubycell.apps.internet.download.manager")
            add("com.skaytouch.skydownloader")
            add("idm.full.free")
            add("com.appybuilder.ideaberry0.tolink")
            add("it.emrc.android")
            add("com.internet.delivered")
            add("com.ap.transmission.btc")
            add("com.box.video.downloader")
            add("org.dkf.jmule")
            add("org.dkfsoft.AndroidMuleFree")
            add("org.dkfsoft.AMule")
            add("org.anacletus.geted2k")
            add("com.devwom.amldonkey")
            add("org.genux.muledroid")
            add("zerolab.android.pdown")
            add("com.delphicoder.flud")
            add("com.vuze.android.remote")
            add("com.haris.coding.muvi")
            add("com.dv.adm")
            add("com.mediaget.android")
            add("uk.ac.cam.cl.emule")
        }

        @Volatile
        private var instance: AppListManager? = null

        fun getInstance(): AppListManager =
            instance ?: synchronized(AppListManager::class.java) {
                instance ?: AppListManager(
                    LogUploader.getInstance()
                ).also {
                    instance = it
                }
            }

        val TAG: String = AppListManager::class.java.simpleName

    }
}
