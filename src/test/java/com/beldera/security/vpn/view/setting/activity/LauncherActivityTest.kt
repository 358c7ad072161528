package com.beldera.security.vpn.view.setting.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.servers.AppListManager
import app.servers.VpnController
import app.tunnel.ProxyVpnService
import app.tunnel.ShadowTunDescriptor
import app.tunnel.ShadowVpnBuilder
import app.tunnel.VpnTestBed
import app.tunnel.VpnTestBed.await
import applog.AppInfoEntity
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.db.ItsDatabase
import com.beldera.security.vpn.data.model.user.VipInfo
import com.beldera.security.vpn.view.index.ItsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Socks5Server
import xyz.security.vpn.android.metro.R

/** The launcher: a tapped app, with the VPN off, waits for the connect VpnController makes and is then launched. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class, ShadowTunDescriptor::class])
class LauncherActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val peers = mutableListOf<AutoCloseable>()
    private lateinit var service: ItsService

    /** A VIP user online with VPN consent, the servers and peers a connect reaches, and one launchable app on the proxy. */
    @Before
    fun setUp() {
        val socks = Socks5Server.start(0).also { peers += it }
        System.setProperty("stubs.socksPort", "${socks.port}")
        service = VpnTestBed.online(app, peers)
        // Where the OS installed the app's native libraries (Robolectric leaves it unset).
        app.applicationInfo.nativeLibraryDir = "/data/app/${app.packageName}/lib"
        VpnDataStore.vipInfo = VipInfo(1, 10, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

        for (singleton in listOf(AppListManager::class.java, ItsDatabase::class.java))
            singleton.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val info = ApplicationInfo().apply { packageName = "com.example.game"; nonLocalizedLabel = "Game" }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        val main = ComponentName(info.packageName, "${info.packageName}.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // The user put it on the proxy on the per-app proxy page; the launcher lists the proxied apps.
        runBlocking(Dispatchers.IO) { ItsDatabase.getInstance(app).appInfoDao().insertAll(listOf(AppInfoEntity(info.packageName.hashCode(), 0, "Game", info.packageName, false))) }
    }

    @After
    fun tearDown() {
        if (service.runningState == ProxyVpnService.CONNECTED) {
            VpnController.instance.disConnectVPN()
            await("stopped") { service.runningState == ProxyVpnService.STOPPED }
        }
        VpnDataStore.vipInfo = null
        peers.forEach { it.close() }
    }

    @Test
    fun theLauncherConnectsThenLaunchesTheChosenApp() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<RecyclerView>(R.id.rv_apps)
        await("the app row") { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.layout_app1)?.visibility == View.VISIBLE }

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layout_app1).performClick()
        await("launched") { shadowOf(launcher).peekNextStartedActivity() != null }

        assertEquals(ProxyVpnService.CONNECTED, service.runningState)
        assertEquals(ComponentName("com.example.game", "com.example.game.Main"), shadowOf(launcher).nextStartedActivity.component)
    }

    /** A launch is counted on the app's stored row (proxied), so the rebuilt list still holds it. */
    @Test
    fun aLaunchCountedKeepsTheAppListed() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<RecyclerView>(R.id.rv_apps)
        await("the app row") { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.layout_app1)?.visibility == View.VISIBLE }

        // What a launch from the list does once the app is started.
        runBlocking(Dispatchers.IO) { AppListManager.getInstance().updateUsingCount("com.example.game") }
        await("the launch counted in the list") {
            AppListManager.getInstance().getWithRecommendedApps().value?.any { it.packageName == "com.example.game" && it.usedTime == 1 } == true
        }
    }
}
