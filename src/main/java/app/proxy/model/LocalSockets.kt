/*
 * Draws random loopback ports once, on first access of the object, for a local SOCKS5 service, a
 * local DNS service and a US SOCKS5 forwarder. It then bundles them with fixed tun and VPN
 * addresses into one shared TunnelConfig.
 */
package app.proxy.model

import java.net.InetSocketAddress
import kotlin.random.Random

object LocalSockets {
    /*
        本地 Socks5 服务地址
     */
    lateinit var localSocket: InetSocketAddress

    /*
        本地 DNS 服务地址
     */
    lateinit var domainSocket: InetSocketAddress

    /*
        美国流量 Socks5 转发端口
     */
    lateinit var usaSocket: InetSocketAddress

    lateinit var config: TunnelConfig


    init {
       localSocket = InetSocketAddress("127.0.0.1", (Random.nextInt(700) + 1300))
       domainSocket = InetSocketAddress("127.0.0.1", (Random.nextInt(700) + 5300))
       // Range 1893..2592 overlaps the local SOCKS5 range 1300..1999, so this redraws until the
       // two ports differ, while DNS ports 5300..5999 cannot collide with either.
       var usaPort = Random.nextInt(700) + 1893
       while (usaPort == localSocket.port) usaPort = Random.nextInt(700) + 1893
       usaSocket = InetSocketAddress("127.0.0.1", usaPort)
        config = TunnelConfig(
            localSocks5Address = localSocket.hostString,
            localSocks5Port = localSocket.port,
            localDnsAddress = domainSocket.hostString,
            localDnsPort = domainSocket.port,
            tunAddress = "172.19.0.2",
            vpnNormalAddress = "172.19.0.1",
            vpnDnsAddress = "10.20.211.1",
            localUSSocks5Address = usaSocket.hostString,
            localUSSocks5Port = usaSocket.port
        )
    }
}
