package app.servers

import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.tunnel.ShadowTunDescriptor
import app.tunnel.ShadowVpnBuilder
import app.tunnel.VpnWorld
import connection.Traffic
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        /** The backend is up before the app starts: ItsApp fetches the server list as it starts. */
        @BeforeClass
        @JvmStatic
        fun backend() = VpnWorld.backend()

        @AfterClass
        @JvmStatic
        fun socksDown() = VpnWorld.socks.close()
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
            VpnWorld.await("stopped") { stopped.isNotEmpty() }
        }
        VpnController.instance.unRegisterVpnManager()
        peers.forEach { it.close() }
    }

    @Test
    fun automaticConnectPicksAServerOfTheBackendListAndConnectsThroughIt() {
        VpnWorld.connectable(peers)

        VpnController.instance.registerVpnManager(events)
        VpnController.instance.startVPNConnect()
        VpnWorld.await("connected") { connected.isNotEmpty() }

        val server = connected.first()!!
        assertEquals(VpnWorld.socks.port, server.port)
        // The backend lists New York, Singapore and Tokyo, each with one server numbered city * 100.
        assertTrue(server.cityId in 1..3)
        assertEquals(server.cityId * 100, server.vpsId)
    }
}
