package app.index

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.controller.TunnelController
import app.proxy.filter.SettingsSwitchesTest
import app.proxy.filter.VpnSettingFragment
import app.settings2.AppSpec
import app.model.ServerInfoCard
import app.servers.VpnController
import app.settings.AppSettings
import app.tunnel.ShadowTunDescriptor
import app.tunnel.ShadowVpnBuilder
import app.tunnel.VpnTestBed
import app.account.Backend
import account.AuthViewModel
import app.device.ServiceLocator
import stubs.server.BackendServer
import stubs.server.DnsServer
import stubs.server.HttpPeer
import stubs.server.Socks5Server
import com.beldera.security.vpn.data.ItsGsonFactory
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.user.VipInfo
import com.beldera.security.vpn.view.index.ItsService
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.setting.activity.LauncherActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import config.AppConfig
import connection.Traffic
import vpn.VpnListener
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import com.drake.brv.utils.bindingAdapter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import xyz.security.vpn.android.metro.R
import java.net.ServerSocket
import java.time.Duration

/**
 * A VIP user's tap on the main screen connects through the app's whole VPN chain (servers of the
 * backend stand-in, the SOCKS peer in place of the VPN server) on a 1080x2160 screen: the card list,
 * the launch card, a second tap, a connect that fails, the restarts the VPN page's switches make,
 * and the DNS answers apps get.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi", shadows = [ShadowVpnBuilder::class, ShadowTunDescriptor::class])
class ConnectedHomeTest {
    companion object {
        private val socks = Socks5Server.start(0)
        // The backend is up before ItsApp starts and fetches the server list; its servers are the SOCKS peer.
        @BeforeClass @JvmStatic fun backendUp() { System.setProperty("stubs.socksPort", "${socks.port}"); Backend.server }
        @AfterClass @JvmStatic fun socksDown() = socks.close()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(MainActivity::class.java)
    private val peers = mutableListOf<AutoCloseable>()
    private val dns = DnsServer.start(0, "cloudflare.com=104.16.1.1", "www.example.com=5.6.7.8", "www.netflix.com=1.2.3.4").also { peers += it }
    private lateinit var service: ItsService

    @Before
    fun setUp() {
        VpnTestBed.outside(dns, HttpPeer.start(0, "US", "NA").also { peers += AutoCloseable { it.close() } })
        service = VpnTestBed.device(app).get()
        // The screen's animations draw frame by frame as the clock goes, not all at once (which would run the app's timeouts out).
        ShadowChoreographer.setPaused(true)
        AppSettings.saveNewUser(false)
    }

    @After
    fun tearDown() {
        if (VpnController.instance.isVpnConnected) {
            VpnController.instance.disConnectVPN()
            VpnTestBed.await("stopped") { VpnController.instance.vpnManager.getConnectionStatus() == 0 }
        }
        host.destroy()
        // The VIP info, and a test's sign-in, go.
        VpnDataStore.clearUserInfo()
        AppSettings.setUdpEnable(false)
        // A city chosen by a test is auto-select again for the next.
        VpnDataStore.currentRealUserSelectedServer = null
        AppSettings.saveUserSelectServer(null)
        peers.forEach { it.close() }
    }

    /** The main screen (set up unless [started]), and a VIP user's tap (the user info the app loaded as it started is replaced by a VIP one), in [city] if one is chosen. */
    private fun tap(city: ServicesCityAndConfig? = null, started: Boolean = false): HomeFragment {
        val main = if (started) host.get() else host.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        VpnDataStore.vipInfo = VipInfo(1, 10, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        city?.let { VpnDataStore.currentRealUserSelectedServer = it }
        main.applicationInfo.nativeLibraryDir = app.filesDir.parent + "/lib" // where a device installs the app's libraries
        val home = main.mainFragment!!
        home.binding.progressBar.performClick()
        return home
    }

    private fun tapToConnect(city: ServicesCityAndConfig? = null, started: Boolean = false) = tap(city, started).also { VpnTestBed.await("connected") { VpnController.instance.isVpnConnected } }

    private fun card(home: HomeFragment, id: Int) = home.binding.rvIndexList.findViewById<TextView>(id)

    @Test
    fun theStatusCardShowsStateDurationTrafficAndServer() {
        val home = tapToConnect()
        // What apps send into the tunnel: 300 KB up in one second.
        ShadowVpnBuilder.tunWriter!!.write(ByteArray(300_000))
        val upload = { card(home, R.id.connected_tv_tx)?.text?.toString()?.toIntOrNull() ?: 0 }
        VpnTestBed.await("the connected card with time and upload") {
            home.binding.circleCpb.progress == 100f && card(home, R.id.tv_duration)?.text?.toString().orEmpty() > "00:00:00" && upload() > 0
        }

        assertEquals(View.GONE, home.binding.layoutBgConnect.visibility)
        assertTrue(card(home, R.id.tv_duration).text.matches(Regex("00:00:\\d\\d")))
        assertEquals("KB/s", card(home, R.id.connected_tv_tx_unit).text)
        val server = home.binding.rvIndexList.bindingAdapter.models!!.filterIsInstance<ServerInfoCard>().single()
        assertEquals(VpnController.instance.proxy!!.cityId, server.cityId)
        assertEquals(VpnController.instance.proxy!!.abbreviation!!.uppercase(), server.abbreviation)
        assertEquals("OFF", card(home, R.id.tv_index_ad_times).text)
        // The count MainActivity posts off the main thread once connected may land after the card is set up: with ad block off, the next tick still shows OFF.
        home.updateAdBlockTimes()
        val time = card(home, R.id.tv_duration).text.toString()
        VpnTestBed.await("a tick") { card(home, R.id.tv_duration).text.toString() != time }
        assertEquals("OFF", card(home, R.id.tv_index_ad_times).text)
    }

    @Test
    fun theLaunchCardOpensTheLauncher() {
        val home = tapToConnect()
        VpnTestBed.await("the launch card") { home.binding.rvIndexList.findViewById<View>(R.id.iv_app5) != null }
        while (shadowOf(home.requireActivity()).nextStartedActivity != null) continue

        home.binding.rvIndexList.findViewById<View>(R.id.iv_app5).performClick()

        assertEquals(LauncherActivity::class.java.name, shadowOf(home.requireActivity()).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedConnectShowsTheAppsMessage() {
        // The stand-in lists its servers on a port nothing listens on.
        System.setProperty("stubs.socksPort", "${ServerSocket(0).use { it.localPort }}")
        try {
            val home = tap()

            VpnTestBed.await("the error message") { home.popWindow?.isShowing == true }
            assertEquals(home.getString(R.string.connection_failed), home.popWindow!!.contentView.findViewById<TextView>(R.id.tv_popup_tips).text)
            assertEquals(home.getString(R.string.tap_to_connect), home.binding.tvTips.text.toString())
        } finally {
            System.setProperty("stubs.socksPort", "${socks.port}")
        }
    }

    @Test
    fun udpTurnedOnInTheSettingsIsShownOnTheVpnPageAndAskedOfTheConnect() {
        host.setup()
        val udpPage = SettingsSwitchesTest.openPage(SettingsActivity.LEVEL_UDP_SETTINGS)
        udpPage.requireView().findViewById<Switch>(R.id.udp_switch).performClick()
        VpnTestBed.await("the UDP flag") { VpnDataStore.udpSettingFlag }

        // Back on the VPN page, and the UDP page opened again.
        val settings = udpPage.requireActivity()
        settings.onBackPressed()
        settings.supportFragmentManager.executePendingTransactions()
        val vpnPage = settings.supportFragmentManager.findFragmentById(R.id.fl_content) as VpnSettingFragment
        assertEquals(app.getString(R.string.on), vpnPage.binding.licenseText.text.toString())
        assertTrue(SettingsSwitchesTest.openPage(SettingsActivity.LEVEL_UDP_SETTINGS).requireView().findViewById<Switch>(R.id.udp_switch).isChecked)

        tapToConnect(started = true)
        val spec = TunnelController::class.java.getDeclaredField("spec").apply { isAccessible = true }.get(service.session) as AppSpec
        assertTrue("the connect asks for UDP", spec.dnsEnabled)
    }

    @Test
    fun withNoTrafficYetTheDownloadChartLiesAtZero() {
        VpnDataStore.rxTrafficChartProducer.value = null
        tapToConnect()
        VpnTestBed.await("the chart's points") { VpnDataStore.rxTrafficChartProducer.value != null }
        assertEquals(List(60) { 0f }, VpnDataStore.rxTrafficChartProducer.value)
    }

    @Test
    fun aSecondTapDisconnects() {
        val home = tapToConnect()

        home.binding.progressBar.performClick()
        VpnTestBed.await("stopped") { VpnController.instance.vpnManager.getConnectionStatus() == 0 && !VpnController.instance.isVpnConnected }

        assertEquals(home.getString(R.string.tap_to_connect), home.binding.tvTips.text.toString())
        assertEquals(View.VISIBLE, home.binding.layoutBgConnect.visibility)
    }

    /** The VPN page's [switch] turned while connected, [times] over, each time until the restart it makes is connected; the stop reasons. */
    private fun turnAndRestart(switch: Int, times: Int = 1): List<Int> {
        val stops = CopyOnWriteArrayList<Int>()
        var connectedAfter = 0
        val events = object : VpnListener() {
            override fun onConnected(config: ServerConfig?, establishFd: Long, traffic: Traffic?, info: ProxyServerInfo?, errCode: Int) { connectedAfter = stops.size }
            override fun onStop(code: Int, stopFd: Long, traffic: Traffic?, config: ServerConfig?, extra: Int) { stops += code }
        }
        VpnController.instance.vpnManager.register(events)
        val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().apply { changePage(SettingsActivity.LEVEL_MY_VPN) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(times) { n ->
            page.findViewById<Switch>(switch).performClick()
            VpnTestBed.await("restart ${n + 1}, stops $stops") { stops.size == n + 1 && connectedAfter == n + 1 && VpnController.instance.isVpnConnected }
        }
        VpnController.instance.vpnManager.unregister(events)
        return stops
    }

    @Test
    fun withTheDnsOverTcpSwitchOnAnAppsQueryReachesTheDnsServerOverTcp() {
        tapToConnect()
        assertEquals(listOf(0), turnAndRestart(R.id.dns_over_tcp_switch))
        assertEquals("5.6.7.8", VpnTestBed.addressOf(VpnTestBed.ask("www.example.com")).hostAddress)
        assertTrue(dns.askedOverTcp.contains("www.example.com"))
    }

    @Test
    fun fiveRestartsAfterSettingsChangesEachEndConnected() {
        tapToConnect()
        assertEquals(List(5) { 0 }, turnAndRestart(R.id.ad_switch, times = 5))
    }

    /** The backend stand-in's rules (read by the app as it starts and connects) name netflix.com: its answer is a fake IP. */
    @Test
    fun aRuleDomainIsAnsweredWithAFakeIp() {
        val servers = ItsGsonFactory.provideGson().fromJson(URL(AppConfig.localServers).readText(), ServersAllInfo::class.java)
        tapToConnect(city = servers.speedyServers!!.first())
        val fake = VpnTestBed.addressOf(VpnTestBed.ask("www.netflix.com")).address
        assertTrue((fake[0].toInt() and 0xff) in 240..249)
    }

    /** Connected to one city, the user picks another in the server list (its result, request 2, as the list returns it): the app reconnects there by itself. */
    @Test
    fun aCityChosenWhileConnectedIsConnectedTo() {
        // Signed in with a paid account: the VIP stays as the app refreshes the user info once connected.
        val account = Backend.server.addAccount("reconnect@mail.test", "password1")
        account.sub = BackendServer.Subscription().apply { active = true; start = System.currentTimeMillis(); expire = start + 86_400_000 }
        val auth = ServiceLocator.provideViewModelFactory(app).create(AuthViewModel::class.java)
        auth.login(account.email, "password1", "mtr", "")
        VpnTestBed.await("sign-in") { auth.loginStatus.value == true }
        val cities = ItsGsonFactory.provideGson().fromJson(URL(AppConfig.localServers).readText(), ServersAllInfo::class.java).speedyServers!!
        val home = tapToConnect(city = cities[0])
        VpnTestBed.await("ticks from the first city") { VpnController.instance.proxy?.cityId == cities[0].cityId }
        home.binding.layoutServerSelect.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(home.requireActivity()).nextStartedActivityForResult
        // The engine reports traffic each second: a tick is on its way as the list's result arrives.
        Thread.sleep(1500)

        shadowOf(home.requireActivity()).receiveResult(list.intent, Activity.RESULT_OK,
            Intent().putExtra("city", cities[1]).putExtra("currentServersType", 0).putExtra("localAuto", "manual"))

        VpnTestBed.await("connected to the chosen city") { VpnController.instance.isVpnConnected && VpnController.instance.proxy?.cityId == cities[1].cityId }
    }
}
