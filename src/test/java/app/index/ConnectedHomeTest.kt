package app.index

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.model.ServerInfoCard
import app.servers.VpnController
import app.settings.AppSettings
import app.tunnel.ShadowTunDescriptor
import app.tunnel.ShadowVpnBuilder
import app.tunnel.VpnTestBed
import app.account.Backend
import stubs.server.DnsServer
import stubs.server.HttpPeer
import stubs.server.Socks5Server
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.user.VipInfo
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.setting.activity.LauncherActivity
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
 * the launch card, a second tap, and a connect that fails.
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

    @Before
    fun setUp() {
        VpnTestBed.outside(DnsServer.start(0, "cloudflare.com=104.16.1.1").also { peers += it }, HttpPeer.start(0, "US", "NA").also { peers += AutoCloseable { it.close() } })
        VpnTestBed.device(app)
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
        VpnTestBed.await("dns gateway released") { VpnTestBed.dnsGatewayFree() }
        host.destroy()
        VpnDataStore.vipInfo = null
        peers.forEach { it.close() }
    }

    /** The main screen, and a VIP user's tap (the user info the app loaded as it started is replaced by a VIP one). */
    private fun tap(): HomeFragment {
        val main = host.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        VpnDataStore.vipInfo = VipInfo(1, 10, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        main.applicationInfo.nativeLibraryDir = app.filesDir.parent + "/lib" // where a device installs the app's libraries
        val home = main.mainFragment!!
        home.binding.progressBar.performClick()
        return home
    }

    private fun tapToConnect() = tap().also { VpnTestBed.await("connected") { VpnController.instance.isVpnConnected } }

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
        assertEquals(VpnController.instance.proxy!!.abbreviation!!.uppercase(), server.ab)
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
    fun aSecondTapDisconnects() {
        val home = tapToConnect()

        home.binding.progressBar.performClick()
        VpnTestBed.await("stopped") { VpnController.instance.vpnManager.getConnectionStatus() == 0 && !VpnController.instance.isVpnConnected }

        assertEquals(home.getString(R.string.tap_to_connect), home.binding.tvTips.text.toString())
        assertEquals(View.VISIBLE, home.binding.layoutBgConnect.visibility)
    }
}
