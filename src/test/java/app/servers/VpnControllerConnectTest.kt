package app.servers

import app.account.Backend
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.tunnel.ShadowTunDescriptor
import app.tunnel.ShadowVpnBuilder
import app.tunnel.VpnTestBed
import app.tunnel.VpnTestBed.await
import connection.Traffic
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.DnsServer
import stubs.server.HttpPeer
import stubs.server.Socks5Server
import vpn.VpnListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The connect the home button hands to VpnController with no city chosen: a server of the list the
 * backend stand-in serves is picked, its config decoded, and the tunnel comes up through it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class, ShadowTunDescriptor::class])
class VpnControllerConnectTest {
    companion object {
        private lateinit var socks: Socks5Server

        /** The backend is up before the app starts: ItsApp fetches the server list as it starts. */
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

    private val peers = mutableListOf<AutoCloseable>()
    private val connected = CopyOnWriteArrayList<ServerConfig?>()
    private val stopped = CopyOnWriteArrayList<Int>()
    private val events = object : VpnListener() {
        override fun onConnected(config: ServerConfig?, establishFd: Long, traffic: Traffic?, info: ProxyServerInfo?, errCode: Int) {
            connected.add(config)
        }
        override fun onStop(code: Int, stopFd: Long, traffic: Traffic?, config: ServerConfig?, extra: Int) {
            stopped.add(code)
        }
    }

    @After
    fun tearDown() {
        if (connected.isNotEmpty()) {
            VpnController.instance.disConnectVPN()
            await("stopped") { stopped.isNotEmpty() }
        }
        VpnController.instance.unRegisterVpnManager()
        peers.forEach { it.close() }
    }

    @Test
    fun automaticConnectPicksAServerOfTheBackendListAndConnectsThroughIt() {
        val app = RuntimeEnvironment.getApplication()
        val dns = DnsServer.start(0, "cloudflare.com=104.16.1.1").also { peers += it }
        val http = HttpPeer.start(0, "US", "NA").also { peers += AutoCloseable { it.close() } }
        VpnTestBed.outside(dns, http)
        VpnTestBed.device(app)

        VpnTestBed.backendServers()

        VpnController.instance.registerVpnManager(events)
        VpnController.instance.startVPNConnect()
        await("connected") { connected.isNotEmpty() }

        val server = connected.first()!!
        assertEquals(socks.port, server.port)
        // The backend lists New York, Singapore and Tokyo, each with one server numbered city * 100.
        assertTrue(server.cityId in 1..3)
        assertEquals(server.cityId * 100, server.vpsId)
    }
}
