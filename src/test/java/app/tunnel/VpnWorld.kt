package app.tunnel

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.account.Backend
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.ItsGsonFactory
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.view.index.ItsService
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService
import stubs.server.DnsServer
import stubs.server.HttpPeer
import stubs.server.Socks5Server
import java.net.URL
import java.time.Duration

/** What the app's VPN chain reaches in a test: the device's network and VPN service, and the peers of stubs/server. */
object VpnWorld {
    /** The SOCKS peer that stands in for every VPN server of the backend stand-in's list; started before the app asks for the list. */
    val socks: Socks5Server by lazy { Socks5Server.start(0).also { System.setProperty("stubs.socksPort", "${it.port}") } }

    /** A usable Wi-Fi default network, on the connectivity manager ItsApp keeps and the one services look up, as the QoS probes look for one. */
    fun wifi() {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .forEach { shadowOf(caps).addCapability(it) }
        setOf(ItsApp.getConnectivityManager()!!, RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
            .forEach { cm -> shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps) }
    }

    /** The OS's part of binding: the app's VPN service is created and bindService answers with its binder. */
    fun bindItsService(): ServiceController<ItsService> {
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, ItsService::class.java).setAction(ProxyVpnService.SERVICE_BIND_ACTION)
        return Robolectric.buildService(ItsService::class.java, bind).create().also {
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ItsService::class.java), it.get().onBind(bind))
        }
    }

    /**
     * Public DNS and the geo lookup answered by local peers (closed with [peers]), VPN consent given, Wi-Fi,
     * ItsService bound, and the backend stand-in's server list held as the app holds it once fetched, fresh.
     */
    fun connectable(peers: MutableList<AutoCloseable>) {
        val dns = DnsServer.start(0, "cloudflare.com=104.16.1.1").also { peers += it }
        val http = HttpPeer.start(0, "US", "NA").also { peers += AutoCloseable { it.close() } }
        System.setProperty("peer.dns.8.8.8.8", "127.0.0.1:${dns.port}")
        System.setProperty("peer.dns.94.140.14.14", "127.0.0.1:${dns.port}")
        System.setProperty("peer.http", "http://127.0.0.1:${http.port}")
        ShadowVpnService.setPrepareResult(null)
        wifi()
        bindItsService()
        val list = URL(AppConfig.localServers).readText()
        runBlocking { VpnDataStore.setAllServers(ItsGsonFactory.provideGson().fromJson(list, ServersAllInfo::class.java)) }
        VpnDataStore.lastUpdateAllServersTime = System.currentTimeMillis()
    }

    /** The backend stand-in, its servers pointing at [socks]. */
    fun backend() {
        socks
        Backend.server
    }

    /** Runs the main looper, 10 ms of its clock a step, as the app's threads work, until [cond] holds. */
    fun await(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}
