/*
 * Sends one DNS query over UDP and records how it went, starting after a stagger of attempt × 30
 * ms. The query is written into a buffer and handed to SendPacketToAddressLambda under a timeout
 * of timeoutMillis, and the reply buffer it returns is parsed as a DNS message. The stats object,
 * the latency queue and the counter are shared across attempts; success adds one latency to the
 * queue, and every outcome bumps the counter. The call then sleeps until timeoutMillis has passed
 * since begin.
 */
package app.qos

import app.channel.ChannelCloser
import app.config2.ServerConfig
import app.dns.UpstreamServerStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.xbill.DNS.Message
import org.xbill.DNS.Section
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

// 局部函数/成片控制流：转发 DNS 请求（lambda invoke）
class ForwardDnsQueryLambda(
    private val attempt: Int,
    private val query: Message,
    private val stats: UpstreamServerStats,
    private val timeoutMillis: Int,
    private val results: ConcurrentLinkedQueue<Int>,
    private val counter: AtomicInteger,
    private val begin: Long,
    private val closer: ProbeRunner,
    private val address: InetSocketAddress,
    private val sink: ServerConfig,
) {
    // 发送请求并解析响应
    suspend operator fun invoke(scope: CoroutineScope) {
        // 延迟开关
        delay(attempt * 30L)
        // The timestamp is taken after the stagger delay, so the recorded latency leaves that
        // delay out.
        val startTime = System.currentTimeMillis()
        // 创建缓冲区
        var buffer: ByteBuffer = ByteBuffer.allocate(250)
        // 通道
        var channel: SelectableChannel? = null
        try {
            // The query must fit in 250 bytes; a larger wire form makes put throw, and that error
            // is handled by the catch below.
            buffer.clear()
            // 把DNS转换为二进制写进缓冲区
            buffer.put(query.toWire())
            // 充做信封
            buffer.flip()
            // 修改统计数据：发送次数
            stats.sentCount.incrementAndGet()
            // 创建通道规范-UDP
            channel = DatagramChannel.open()
            // A timeout here throws TimeoutCancellationException, which is a
            // CancellationException, so the catch skips recordResponse(-1) for it.
            buffer = withTimeout(timeoutMillis.toLong()) {
                SendPacketToAddressLambda(
                    closer = closer,
                    buffer = buffer,
                    address = address,
                    channel = channel
                ).invoke(this)
            }
            // 处理接收到的二进制
            buffer.compact()
            // This relies on the unread reply bytes lying between position and limit; compact
            // moves them to the front, and flip exposes exactly those bytes from index 0.
            buffer.flip()
            buffer.position(0)
            val dnsMessage = Message(buffer)
            // 把Response拆包
            val answers = dnsMessage.getSectionArray(Section.ANSWER)
            // 无应答数据
            if (answers.size == 0) {
                // 修改统计数据：响应ms
                stats.recordResponse(-1L)
                // A reply with no answers is counted once as a failure above. Throwing a
                // CancellationException keeps the catch from recording it a second time, though
                // DnsErrorLog still runs.
                DnsFailedLog(sink, attempt, startTime)
                throw CancellationException("get a failed dns")
            }
            // From here on, the reply counts as a success.
            NsQosLog(sink, attempt, startTime)
            DnsMessageLog(dnsMessage)
            // 修改统计数据
            stats.responseCount.incrementAndGet()
            DnsSucceededLog(sink, attempt, startTime)
            // 使用线程安全的增加延迟耗时
            results.add((System.currentTimeMillis() - startTime).toInt())
        } catch (e: Exception) {
            // 被取消或超时时不进行错误处理
            if (e !is CancellationException) {
                //修改UpstreamServerStats的错误统计
                stats.recordResponse(-1L)
            }
            // This logs every failure, whether it was a timeout, an empty answer or an I/O error.
            DnsErrorLog(sink, attempt, e)
        } finally {
            // 关闭通道
            channel?.let { ChannelCloser.close(it, "PingSpeedTest-forwardDnsQuery-finally") }
        }
        // 更新计数器
        counter.incrementAndGet()

        // 时间控制的把戏
        val endTime = System.currentTimeMillis()
        // This runs whether the query failed or not. For example, with timeoutMillis 2000 and 1500
        // ms elapsed since begin, the call sleeps 500 ms; with 2300 ms elapsed, it is clamped to
        // 0.
        val costTime = endTime - begin
        var remainTime = timeoutMillis - costTime
        remainTime = if (remainTime > 0) remainTime else 0
        DnsForwardDelayLog(remainTime)
        delay(remainTime)
    }
}
