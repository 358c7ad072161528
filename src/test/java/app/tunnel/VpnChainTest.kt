/*
 * Drives a full VPN session the way the app does and checks what reaches VpnListener. setUp starts
 * local SOCKS5, DNS and HTTP peers, points the app's fixed outside addresses at them through
 * system properties, grants VPN consent, binds ItsService and registers an Events listener on the
 * controller. Tests connect through the manager with a ConnectSpec of loopback servers, wait on
 * the listener's lists while pumping the main looper, and assert on the reported config, duration,
 * traffic and stop reason. tearDown stops whatever session is still running and closes the peers.
 */
package app.tunnel

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.connect.ConnectSpec
import app.proxy.model.ProxyConfig
import app.tunnel.VpnTestBed.addressOf
import app.tunnel.VpnTestBed.ask
import app.servers.VpnController
import com.beldera.security.vpn.view.index.ItsService
import com.beldera.security.vpn.view.index.activity.MainActivity
import connection.Traffic
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.xbill.DNS.Rcode
import stubs.server.DnsServer
import stubs.server.HttpPeer
import stubs.server.Socks5Server
import vpn.VpnListener
import vpn.VpnManager
import xyz.security.vpn.android.metro.R
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The VPN chain as the app drives it: ItsApp's VpnController -> VpnManager -> VpnDelegate -> the
 * bound ItsService -> TunnelController and the engine stand-in, with the peers of stubs/server in
 * place of the VPN servers, public DNS, probes and geo lookup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class, ShadowTunDescriptor::class])
class VpnChainTest {
    /**
     * Collects every callback in copy-on-write lists, because the chain calls back from its own
     * threads while the test thread reads. Each connected entry holds the config, the Long the
     * tests read as the session duration, and a pair of traffic and the Int the ad-block test
     * reads as a count.
     */
    private class Events : VpnListener() {
        val connected = CopyOnWriteArrayList<Triple<ServerConfig?, Long, Pair<Traffic?, Int>>>()
        val stopped = CopyOnWriteArrayList<Triple<Int, Long, Traffic?>>()
        val pings = CopyOnWriteArrayList<ProxyServerInfo>()
        override fun onConnected(config: ServerConfig?, establishFd: Long, traffic: Traffic?, info: ProxyServerInfo?, errCode: Int) {
            connected.add(Triple(config, establishFd, traffic to errCode))
        }
        override fun onStop(code: Int, stopFd: Long, traffic: Traffic?, config: ServerConfig?, extra: Int) {
            // Each stopped entry holds the stop code, the Long read as duration, and the final
            // traffic.
            stopped.add(Triple(code, stopFd, traffic))
        }
        override fun onPingTest(list: List<ProxyServerInfo>) {
            pings.addAll(list)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = Events()
    private lateinit var service: ServiceController<ItsService>
    private lateinit var manager: VpnManager
    private val peers = mutableListOf<AutoCloseable>()
    private lateinit var socks: Socks5Server
    private lateinit var dns: DnsServer

    @Before
    fun setUp() {
        // Port 0 lets each peer take a free port; each peer goes into peers so tearDown closes it.
        socks = Socks5Server.start(0).also { peers += it }
        dns = DnsServer.start(0, "www.netflix.com=1.2.3.4", "www.example.com=edge.example.net",
            "edge.example.net=5.6.7.8", "cloudflare.com=104.16.1.1", "ads.example.com=0.0.0.0").also { peers += it }
        val http = HttpPeer.start(0, "US", "NA").also { peers += AutoCloseable { it.close() } }
        // A port that was free and is closed again when use returns, so nothing listens there: a
        // dead endpoint.
        val dead = ServerSocket(0).use { it.localPort }
        VpnTestBed.outside(dns, http)
        System.setProperty("peer.dns.10.0.0.99", "127.0.0.1:$dead")
        service = VpnTestBed.device(app)
        // ItsApp made the controller's manager for ItsService at start, as the screens use it.
        manager = VpnController.instance.vpnManager
        VpnController.instance.registerVpnManager(events)
    }

    @After
    fun tearDown() {
        // Whatever a test left running, connecting or stopping, is stopped the app's way.
        if (::service.isInitialized && service.get().runningState != ProxyVpnService.STOPPED) {
            // Stops the app's way and waits for STOPPED, so the next test starts from a stopped
            // service.
            VpnController.instance.disConnectVPN()
            await("stopped") { service.get().runningState == ProxyVpnService.STOPPED }
        }
        VpnController.instance.unRegisterVpnManager()
        peers.forEach { it.close() }
    }

    /**
     * A loopback server with method none; cityId equals vpsId, so one number tells servers apart,
     * and dnsHost sets the server's own DNS.
     */
    private fun server(port: Int, vpsId: Int, dnsHost: String? = null) =
        ServerConfig(host = "127.0.0.1", ip = "127.0.0.1", pass = "p", port = port, method = "none",
            cityId = vpsId, vpsId = vpsId, abbreviation = "US", dns = dnsHost)

    /**
     * Candidates keep the order given; proxyApps gets mode 2 and this app's own package, which the
     * connect test expects among the builder's disallowed entries.
     */
    private fun spec(vararg servers: ServerConfig, adsBlock: Boolean = false, rules: ProxyConfig? = null) =
        ConnectSpec.Builder().candidates(servers.toList()).proxyApps(2, listOf(app.packageName))
            .adsBlock(adsBlock).ruleToIpInfos(rules).build()

    /**
     * Like VpnTestBed.await, but a timeout message lists the callbacks so far and the builder's
     * recorded config, showing how far the chain got.
     */
    private fun await(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${events.connected} ${events.stopped} ${ShadowVpnBuilder.config}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun connect(server: ServerConfig, adsBlock: Boolean = false, rules: ProxyConfig? = null) {
        manager.connect(spec(server, adsBlock = adsBlock, rules = rules), true)
        // Returns on the first onConnected; later updates keep appending to the same list.
        await("connected") { events.connected.isNotEmpty() }
    }

    @Test
    fun connectReportsProxyNotificationAndTraffic() {
        connect(server(socks.port, 1))
        assertEquals(socks.port, events.connected.first().first?.port)
        assertEquals(1001, shadowOf(service.get()).lastForegroundNotificationId)
        // The builder shadow recorded the tunnel address, DNS, MTU and this app's package as
        // disallowed, so the app's own traffic stays outside the tunnel.
        assertTrue(ShadowVpnBuilder.config.containsAll(listOf("address 172.19.0.1/24", "dns 10.20.211.1", "mtu 1500", "disallowed ${app.packageName}")))
        // 1500 zero bytes written into the pipe play an outgoing packet; the wait passes once an
        // update reports a positive duration and at least 1500 bytes sent.
        ShadowVpnBuilder.tunWriter!!.write(ByteArray(1500))
        await("traffic and duration") {
            events.connected.any { (_, duration, extra) -> duration > 0 && (extra.first?.txTotal ?: 0) >= 1500 }
        }
    }

    @Test
    fun disconnectStopsWithReasonDurationAndTraffic() {
        connect(server(socks.port, 1))
        ShadowVpnBuilder.tunWriter!!.write(ByteArray(700))
        await("traffic") { events.connected.any { (it.third.first?.txTotal ?: 0) >= 700 } }
        VpnController.instance.disConnectVPN()
        await("stopped") { events.stopped.isNotEmpty() }
        val (reason, duration, traffic) = events.stopped.first()
        // Disconnect reports reason 0, a positive duration and exactly the 700 bytes sent, so the
        // final traffic is the running total at stop.
        assertEquals(0, reason)
        assertTrue(duration > 0)
        assertEquals(700L, traffic?.txTotal)
        assertEquals(ProxyVpnService.STOPPED, service.get().runningState)
    }

    private fun reasons() = events.stopped.map { it.first }

    @Test
    fun theNotificationsStopButtonStopsTheVpn() {
        connect(server(socks.port, 1))
        // Inflates the notification's RemoteViews into a FrameLayout to reach the real stop label
        // and click it as a user would.
        val views = shadowOf(service.get()).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        val stop = views.findViewById<TextView>(R.id.tv_vpn_state)
        assertEquals(app.getString(R.string.all_caps_stop), stop.text)
        stop.performClick()
        // Robolectric only records the activity start that the click causes, so the test launches
        // that activity from the recorded intent before waiting for the stop.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        await("stopped") { events.stopped.isNotEmpty() }
        assertEquals(0, events.stopped.first().first)
    }

    @Test
    fun cancelAndTimeoutStopWithReasons11And13() {
        // With nothing connected, disConnectVPN still reports a stop with reason 11 and
        // connectTimeout one with 13; the list must hold exactly those two, in that order.
        VpnController.instance.disConnectVPN()
        await("cancel") { reasons().contains(11) }
        VpnController.instance.connectTimeout()
        await("timeout") { reasons().contains(13) }
        assertEquals(listOf(11, 13), reasons())
    }

    @Test
    fun smartChoiceSkipsTheDeadServer() {
        // The first candidate points at a closed port; either live server is an acceptable pick.
        val dead = ServerSocket(0).use { it.localPort }
        val second = Socks5Server.start(0).also { peers += it }
        manager.connect(spec(server(dead, 1), server(socks.port, 2), server(second.port, 3)), false)
        await("connected") { events.connected.isNotEmpty() }
        assertTrue(events.connected.first().first?.port in listOf(socks.port, second.port))
    }

    @Test
    fun pingOfOneServerForTheList() {
        // A ping of one server comes back through onPingTest with the same vpsId and a positive
        // dnsPing.
        manager.getTestPing(server(socks.port, 7))
        await("ping") { events.pings.isNotEmpty() }
        assertEquals(7, events.pings.first().vpsId)
        assertTrue(events.pings.first().dnsPing > 0)
    }

    @Test
    fun aQosRunThatReplacesAnotherStillParksPingsOfOneServer() {
        // Pumps the main looper and sleeps in steps of about 20 ms, ms / 20 steps: runFor(500) is
        // 25 steps.
        val runFor = { ms: Long -> repeat((ms / 20).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) } }
        service.get().getProxyQos("first", listOf(server(socks.port, 1)), false)
        runFor(500)
        // The second run cancels the first and, in the legacy plan, lasts at least 3 s.
        service.get().getProxyQos("second", listOf(server(socks.port, 2)), false)
        runFor(500)
        // A ping asked while the second QoS run is still going gets no onPingTest within the next
        // second.
        manager.getTestPing(server(socks.port, 7))
        runFor(1000)
        assertTrue(events.pings.isEmpty())
    }

    @Test
    fun dnsIsForwardedThroughTheProxyWithFakeIpsAndServfail() {
        // With rules, a name outside them resolves to its real address through the forwarded
        // chain, while a name matching a rule gets a fake address.
        connect(server(socks.port, 1), rules = ProxyConfig(listOf(listOf("netflix")), listOf(listOf("9.9.9.9"))))
        assertEquals("5.6.7.8", addressOf(ask("www.example.com")).hostAddress)
        val fake = addressOf(ask("www.netflix.com")).address
        // and 0xff turns the signed byte into 0..255 before the range check; raw, a first octet of
        // 240 would read as -16.
        assertTrue((fake[0].toInt() and 0xff) in 240..249)
        VpnController.instance.disConnectVPN()
        await("stopped") { events.stopped.isNotEmpty() }
        // Cleared so the second connect waits for a new onConnected instead of returning at once
        // on the old one.
        events.connected.clear()
        connect(server(socks.port, 1, dnsHost = "10.0.0.99"))
        assertEquals(Rcode.SERVFAIL, ask("www.example.com").rcode)
    }

    @Test
    fun adBlockAnswersAreCounted() {
        connect(server(socks.port, 1), adsBlock = true)
        assertEquals("0.0.0.0", addressOf(ask("ads.example.com")).hostAddress)
        await("ad-block count") { events.connected.any { it.third.second == 1 } }
    }
}
