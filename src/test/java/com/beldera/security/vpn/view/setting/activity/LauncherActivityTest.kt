package com.beldera.security.vpn.view.setting.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.Backend
import applog.AppInfoEntity
import app.servers.AppListManager
import app.servers.VpnController
import app.tunnel.ProxyVpnService
import app.tunnel.ShadowTunDescriptor
import app.tunnel.ShadowVpnBuilder
import com.beldera.security.vpn.data.ItsGsonFactory
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.db.ItsDatabase
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import com.beldera.security.vpn.view.index.ItsService
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService
import stubs.server.DnsServer
import stubs.server.HttpPeer
import stubs.server.Socks5Server
import xyz.security.vpn.android.metro.R
import java.net.URL
import java.time.Duration

/** The launcher: a tapped app, with the VPN off, waits for the connect VpnController makes and is then launched. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class, ShadowTunDescriptor::class])
class LauncherActivityTest {
    companion object {
        private lateinit var socks: Socks5Server

        @BeforeClass
        @JvmStatic
        fun backend() {
            socks = Socks5Server.start(0)
            System.setProperty("stubs.socksPort", "${socks.port}")
            Backend.server
        }

        @AfterClass
        @JvmStatic
        fun socksDown() = socks.close()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val peers = mutableListOf<AutoCloseable>()

    private fun await(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** A VIP user online with VPN consent, the peers a connect reaches, and one launchable app on the device, on the proxy. */
    @Before
    fun setUp() {
        val dns = DnsServer.start(0, "cloudflare.com=104.16.1.1").also { peers += it }
        val http = HttpPeer.start(0, "US", "NA").also { peers += AutoCloseable { it.close() } }
        System.setProperty("peer.dns.8.8.8.8", "127.0.0.1:${dns.port}")
        System.setProperty("peer.dns.94.140.14.14", "127.0.0.1:${dns.port}")
        System.setProperty("peer.http", "http://127.0.0.1:${http.port}")
        ShadowVpnService.setPrepareResult(null)
        // Where the OS installed the app's native libraries (Robolectric leaves it unset).
        app.applicationInfo.nativeLibraryDir = "/data/app/${app.packageName}/lib"
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // The OS's part of binding: the app's VPN service is created and bindService answers with its binder.
        val bind = Intent(app, ItsService::class.java).setAction(ProxyVpnService.SERVICE_BIND_ACTION)
        val service = Robolectric.buildService(ItsService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ItsService::class.java), service.onBind(bind))
        runBlocking { VpnDataStore.setAllServers(ItsGsonFactory.provideGson().fromJson(URL(AppConfig.localServers).readText(), ServersAllInfo::class.java)) }
        VpnDataStore.lastUpdateAllServersTime = System.currentTimeMillis()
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
        if (VpnController.instance.vpnManager.getConnectionStatus() == 2) {
            VpnController.instance.disConnectVPN()
            await("stopped") { VpnController.instance.vpnManager.getConnectionStatus() == 0 }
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

        assertEquals(2, VpnController.instance.vpnManager.getConnectionStatus())
        assertEquals(ComponentName("com.example.game", "com.example.game.Main"), shadowOf(launcher).nextStartedActivity.component)
    }
}
