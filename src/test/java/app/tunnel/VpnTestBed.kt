package app.tunnel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.account.Backend
import app.proxy.model.LocalSockets
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.ItsGsonFactory
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.view.index.ItsService
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService
import stubs.server.DnsServer
import stubs.server.HttpPeer
import org.xbill.DNS.ARecord
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration

/** What the VPN chain's tests set up around the app: the outside world on loopback and the OS's part. */
object VpnTestBed {
    /** Public DNS and the geo lookup, fixed addresses in the code, pointed at the stubs/server peers. */
    fun outside(dns: DnsServer, http: HttpPeer) {
        System.setProperty("peer.dns.8.8.8.8", "127.0.0.1:${dns.port}")
        System.setProperty("peer.dns.94.140.14.14", "127.0.0.1:${dns.port}")
        System.setProperty("peer.http", "http://127.0.0.1:${http.port}")
    }

    /**
     * VPN consent given, a usable default network (the QoS probes look for one), and the OS's part
     * of binding: ItsService is created and bindService answers with its binder.
     */
    fun device(app: Application): ServiceController<ItsService> {
        ShadowVpnService.setPrepareResult(null)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        // Also on the manager ItsApp keeps, which the app's own network checks read.
        setOfNotNull(cm, ItsApp.getConnectivityManager()).forEach { shadowOf(it).setNetworkCapabilities(it.activeNetwork, caps) }
        return Backend.vpnService()
    }

    /** A device online, as [device], with public DNS, the geo lookup and the backend stand-in on loopback; the peers go into [peers]. */
    fun online(app: Application, peers: MutableList<AutoCloseable>): ItsService {
        val dns = DnsServer.start(0, "cloudflare.com=104.16.1.1").also { peers += it }
        val http = HttpPeer.start(0, "US", "NA").also { peers += AutoCloseable { it.close() } }
        outside(dns, http)
        Backend.server
        return device(app).get()
    }

    /** The server list as the app holds it once fetched: the backend stand-in's list, fresh. */
    fun backendServers() {
        val list = URL(AppConfig.localServers).readText()
        runBlocking { VpnDataStore.setAllServers(ItsGsonFactory.provideGson().fromJson(list, ServersAllInfo::class.java)) }
        VpnDataStore.lastUpdateAllServersTime = System.currentTimeMillis()
    }

    /** Runs the main looper, its clock going on, until [cond] holds: the chain answers on its own threads. */
    fun await(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** One query of an app to the tunnel's DNS gateway, as the engine hands it on from the tun. */
    fun ask(name: String): Message {
        val query = Message.newQuery(Record.newRecord(Name.fromString("$name."), 1, 1)).toWire()
        DatagramSocket().use { socket ->
            socket.soTimeout = 15_000
            socket.send(DatagramPacket(query, query.size, InetSocketAddress("127.0.0.1", LocalSockets.config.localDnsPort)))
            val reply = DatagramPacket(ByteArray(2048), 2048)
            socket.receive(reply)
            return Message(reply.data.copyOf(reply.length))
        }
    }

    fun addressOf(reply: Message) = reply.getSectionArray(1).filterIsInstance<ARecord>().single().address
}
