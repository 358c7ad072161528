/*
 * Staggers one TCP probe by index × intervalMillis, so index 3 with 100 ms starts after 300 ms. It
 * then opens a SocketChannel and passes it, with the query, the stats and the shared latency
 * queue, to DnsProber.measureDnsOverProxy, which does the measuring.
 */
package app.qos

import app.config2.ServerConfig
import app.dns.UpstreamServerStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.xbill.DNS.Message
import java.net.InetSocketAddress
import java.nio.channels.SocketChannel
import java.util.concurrent.ConcurrentLinkedQueue

// 局部函数/成片控制流：TCP 探测调度（lambda invoke）
class TcpPingLambda(
    private val index: Int,
    private val intervalMillis: Long,
    private val session: DnsProber,
    private val sink: ServerConfig,
    private val address: InetSocketAddress,
    private val query: Message,
    private val stats: UpstreamServerStats,
    private val results: ConcurrentLinkedQueue<Int>,
    private val timeoutMillis: Int
) {
    // 按序号错开启动后通过 TCP 通道测量
    suspend operator fun invoke(scope: CoroutineScope) {
        // 延迟开关
        delay(index * intervalMillis)
        // The channel is opened only after the stagger delay, so it is not held open while
        // waiting.
        val channel = SocketChannel.open()
        session.measureDnsOverProxy(
            sink = sink,
            address = address,
            query = query,
            channelParameter = channel,
            stats = stats,
            results = results,
            timeoutMillis = timeoutMillis
        )
    }
}
