/*
 * Runs one connection's tunnel. start builds and establishes the tun interface and binds a local
 * UDP DNS gateway, which serveDns answers through a DnsForwarder. It then starts the native engine
 * through nativeStartCoroutine and, only if that succeeds, launches the status poller. stop tears
 * these down in reverse. All jobs run in the controller's own IO scope with a SupervisorJob, so
 * one failing reply does not cancel its siblings. Once that scope is cancelled, by stop or by a
 * failed start, no new job can launch, so the controller can be used only once.
 */
package app.controller

import android.app.PendingIntent
import android.content.pm.PackageManager
import app.config2.ProxyServerInfo
import app.config2.ServerConfig
import app.dns.DnsClient
import app.dns.DnsForwarder
import app.dns.ResolverFunctionReference
import app.dns.VpnDnsResolver
import app.proxy.model.LocalSockets
import app.settings2.AppSpec
import app.tunnel.ProxyVpnService
import app.vpn.AllowAppLog
import app.vpn.DisableSmoothCastingLog
import app.vpn.PackageMissingLog
import app.vpn.service.AdBlockCountSetter
import app.vpn.service.AdBlockEventCollector
import app.vpn.service.BuilderDnsLog
import app.vpn.service.DisallowVpnLog
import app.vpn.service.EstablishVpnLog
import app.vpn.service.NativeStartFailureLog
import app.vpn.service.NativeStopLog
import app.vpn.service.SmoothCastingLog
import app.vpn.service.StartLog
import app.vpn.service.VpnNormalAddressLog
import app.vpn.service.connectionStatusPoller
import app.vpn.service.nativeStartCoroutine
import app.vpn.service.stopVpnCoroutine
import app.vpn2.VpnStateListener
import connection.Traffic
import ctv.mcc.txx.Dxx
import ctv.mcc.txx.Rxx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.xbill.DNS.Message
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One connection's tunnel: builds the VpnService.Builder, establishes the tun, binds the local DNS
 * gateway the engine sends the tun's DNS to, starts the engine (att.mtr.vp.Xvp) and the 1-second
 * status poller; stop() ends them in reverse.
 */
class TunnelController(
    private val service: ProxyVpnService,
    private val configureIntent: PendingIntent,
    qosResults: List<*>?,
    val proxy: ServerConfig,
    private val spec: AppSpec,
    val stateMachine: VpnStateListener,
) : CoroutineScope {
    override val coroutineContext = Dispatchers.IO + SupervisorJob()

    /** The local DNS gateway port, 0 until start binds it. */
    var port = 0
        private set
    var startTime = 0L
        private set

    /** True while the status poller runs; clearing it ends the poller. */
    val polling = AtomicBoolean(false)
    /**
     * Handed to the engine at start. Its rate backs Running.traffic, and stop clears its running
     * flag.
     */
    val trafficMonitor = Rxx()
    /**
     * Holds the spec's proxy server and is shared by the local resolver, the forwarder and the
     * engine.
     */
    private val domains = Dxx().apply { proxyServer = spec.proxyServer }
    val running = Running()
    var adBlockCount = 0
    val adBlockLogs = ArrayList<String>()
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while another thread is iterating
     * over them.
     */
    val listeners = CopyOnWriteArrayList<ConnectionListener>()

    /** The QoS result of the proxy in use, from the last probe run. */
    val proxyQos: ProxyServerInfo? = qosResults?.filterIsInstance<ProxyServerInfo>()
        ?.firstOrNull { it.host == proxy.host && it.port == proxy.port }
    var dnsForwarder: DnsForwarder? = null
        private set
    private var gateway: DatagramChannel? = null
    private var poller: Job? = null
    private var dnsLoop: Job? = null

    inner class Running {
        val traffic: Traffic
            get() = trafficMonitor.rate
    }

    /** Returns the bound gateway port; throws when the tun or the engine cannot start. */
    fun start(): Int {
        StartLog
        val config = LocalSockets.config
        val builder = service.Builder()
            .setSession(proxy.host ?: "")
            .setConfigureIntent(configureIntent)
            .setMtu(1500)
            .addAddress(config.vpnNormalAddress, 24)
            .addRoute("0.0.0.0", 0)
            .addDnsServer(config.vpnDnsAddress)
        VpnNormalAddressLog
        BuilderDnsLog
        // With appsMode 2 the listed apps bypass the tunnel; with any other mode only they use it.
        // A package that is not installed is logged and skipped, so it does not fail the
        // connection.
        if (spec.appsMode == 2) {
            spec.apps.forEach { app ->
                try {
                    builder.addDisallowedApplication(app)
                    DisallowVpnLog(app)
                } catch (e: PackageManager.NameNotFoundException) {
                    PackageMissingLog(service)
                }
            }
        } else {
            spec.apps.forEach { app ->
                try {
                    builder.addAllowedApplication(app)
                    AllowAppLog(app)
                } catch (e: PackageManager.NameNotFoundException) {
                    PackageMissingLog(service)
                }
            }
        }
        // Smooth casting lets apps reach the local network (casting devices) around the tunnel.
        if (spec.smoothCasting) {
            builder.allowBypass()
            SmoothCastingLog
        } else {
            DisableSmoothCastingLog
        }
        EstablishVpnLog
        // establish returns null when the app is not prepared as a VPN or its permission has been
        // revoked. Nothing is bound yet at that point.
        val tun = builder.establish() ?: throw IllegalStateException("establish vpn failed")

        // If the port cannot be bound, the tun is closed before BindPortException is thrown, so it
        // is not left open.
        val channel = try {
            DatagramChannel.open().bind(InetSocketAddress(config.localDnsAddress, config.localDnsPort))
        } catch (e: Exception) {
            tun.close()
            throw BindPortException("bind dns gateway ${config.localDnsPort} failed", e)
        }
        gateway = channel
        port = config.localDnsPort
        val remoteHost = if (spec.adsBlock) "94.140.14.14" else proxy.dns?.takeIf { it.isNotBlank() } ?: "8.8.8.8"
        // The query goes over TCP when proxyEnabled is set (ConnectSpec's dnsOverTcp) or when the
        // server's udpError is 1.
        val remote = DnsClient(remoteHost, 53).apply { overTcp = spec.proxyEnabled || proxy.udpError == 1f }
        val local = VpnDnsResolver(service, domains, DnsClient("8.8.8.8", 53), 0)
        val forwarder = DnsForwarder(service, domains, ResolverFunctionReference(local), remote, LocalSockets.localSocket)
        forwarder.statsSink = AdBlockCountSetter(this)
        forwarder.logCallback = AdBlockEventCollector(this)
        dnsForwarder = forwarder
        // Launched before the engine starts, so queries the engine sends at once already have a
        // reader.
        dnsLoop = launch { serveDns(forwarder, channel) }

        val result = try {
            // runBlocking holds the calling thread until the engine start returns. 0 means it
            // started, and an exception becomes -1.
            runBlocking { nativeStartCoroutine(tun, service, trafficMonitor, domains, false, proxy, this@TunnelController, spec.autoConnect) }
        } catch (e: Exception) {
            NativeStartFailureLog
            -1
        }
        // Any nonzero result closes the gateway and cancels the scope, which ends the DNS loop.
        // start then returns 0, the value port holds before any start.
        if (result != 0) {
            channel.close()
            cancel()
            port = 0
            return 0
        }
        startTime = System.currentTimeMillis()
        // startTime is set, and the poller launched, only after the engine reports success.
        poller = launch { connectionStatusPoller(this@TunnelController) }
        return port
    }

    /** Answers each query the engine sends to the gateway: forwarded upstream, then rewritten. */
    private suspend fun serveDns(forwarder: DnsForwarder, channel: DatagramChannel) {
        // Each datagram gets a fresh 4096-byte buffer, since the launched child is still reading
        // it while the loop receives the next one. A receive that throws, such as when stop closes
        // the channel, ends the loop.
        while (isActive && channel.isOpen) {
            val buffer = ByteBuffer.allocate(4096)
            val from = try {
                channel.receive(buffer) as InetSocketAddress
            } catch (e: Exception) {
                return
            }
            // flip sets the limit to the bytes received, so parsing sees only this datagram.
            buffer.flip()
            launch {
                try {
                    // duplicate gives Message its own position over the same bytes, leaving
                    // buffer's position intact for resolveWithFallback.
                    val query = Message(buffer.duplicate())
                    val name = query.question.name.toString(true)
                    val (reply, answered) = forwarder.resolveWithFallback(query, buffer, from)
                    // When answered is true, the reply passes through handleResponse before it is
                    // sent; otherwise it goes back unchanged. Any exception drops this one query
                    // without a reply.
                    channel.send(if (answered) forwarder.handleResponse(name, reply, false) else reply, from)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Stops the poller first, then the engine, then the traffic monitor. Closing the gateway makes
     * the DNS loop's blocked receive throw, and cancel then stops any in-flight replies.
     */
    suspend fun stop() {
        polling.set(false)
        poller?.cancel()
        NativeStopLog
        stopVpnCoroutine()
        trafficMonitor.running.set(false)
        gateway?.close()
        cancel()
        // The port goes free only once the loop's receive has returned, so a restart binds it then.
        dnsLoop?.join()
    }
}
