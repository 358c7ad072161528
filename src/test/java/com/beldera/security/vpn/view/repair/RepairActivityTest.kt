package com.beldera.security.vpn.view.repair

import android.content.Intent
import app.servers.VpnController
import app.tunnel.ProxyVpnService
import app.tunnel.ShadowTunDescriptor
import app.tunnel.ShadowVpnBuilder
import app.tunnel.VpnTestBed
import app.tunnel.VpnTestBed.await
import com.beldera.security.vpn.view.index.ItsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Socks5Server
import ui.repairfailure.RepairFailFragment
import java.net.ServerSocket

/**
 * RepairActivity's four steps as the app runs them: the network is checked, the server list is
 * fetched again from the backend stand-in, and the VPN is connected anew through the bound
 * ItsService to the servers of that list (a SOCKS stand-in on loopback).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class, ShadowTunDescriptor::class])
class RepairActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val peers = mutableListOf<AutoCloseable>()
    private lateinit var service: ItsService

    @Before
    fun setUp() {
        service = VpnTestBed.online(app, peers)
    }

    @After
    fun tearDown() {
        if (service.runningState == ProxyVpnService.CONNECTED) {
            VpnController.instance.disConnectVPN()
            await("stopped") { service.runningState == ProxyVpnService.STOPPED }
        }
        peers.forEach { it.close() }
    }

    private fun repair() = Robolectric.buildActivity(RepairActivity::class.java, Intent(app, RepairActivity::class.java)).setup().get()

    @Test
    fun theServersAnswerAndTheRepairConnectsAndCloses() {
        val socks = Socks5Server.start(0).also { peers += it }
        System.setProperty("stubs.socksPort", "${socks.port}")
        val page = repair()
        await("repaired") { page.isFinishing }
        assertEquals(ProxyVpnService.CONNECTED, service.runningState)
        assertNull(page.supportFragmentManager.findFragmentByTag("repairFailure"))
    }

    @Test
    fun noServerAnswersAndTheFailurePageShows() {
        // The stand-in lists its servers on a port nothing listens on.
        System.setProperty("stubs.socksPort", "${ServerSocket(0).use { it.localPort }}")
        val page = repair()
        await("failure page") { page.supportFragmentManager.findFragmentByTag("repairFailure") != null }
        assertTrue(page.supportFragmentManager.findFragmentByTag("repairFailure") is RepairFailFragment)
        assertTrue(service.runningState != ProxyVpnService.CONNECTED)
    }
}
