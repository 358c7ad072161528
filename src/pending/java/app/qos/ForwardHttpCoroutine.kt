/*
 * Runs one timed HTTP probe through the SOCKS5 route at remoteAddress and records the result in
 * qosStats. After a staggered start, it counts the attempt as sent and passes a GET for
 * /generate_204 to forwardHttp on coroutineScope. Only a reply whose text contains 204 counts as
 * success; a timeout or any exception counts as failure. The finally block bumps connectcounter
 * and closes the channel, then the function sleeps out what remains of timeout measured from
 * beginTime.
 */
package app.qos

import app.dns.DnsQueryStats
import app.dns.Socks5Handshake
import app.netutil.NetworkUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.text.Charsets

suspend fun forwardHttpCoroutine(
        id: Int,
        interval: Long,
        qosStats: DnsQueryStats,
        timeout: Int,
        connectcounter: AtomicInteger,
        beginTime: Long,
        coroutineScope: CoroutineScopes,
        remoteAddress: InetSocketAddress
) {
    // Staggers parallel probes, so id 3 with interval 100 starts 300 ms after id 0.
    delay(id * interval)
    val httpreq = "GET /generate_204 HTTP/1.1\r\n" +
            "Host: www.google.com\r\n" +
            "User-Agent: okhttp-${(2..9).random()}\r\n" +
            "Accept: */*\r\n" +
            "cache-control: no-cache\r\n" +
            "Connection: Close\r\n\r\n"

    var socketChannel: SelectableChannel? = null

    try {
        qosStats.addSent()
        // The flip sets the limit to the written length and the position to 0, so forwardHttp can
        // read the request from the start.
        val datagramBuffer = ByteBuffer.allocate(250).apply {
            clear()
            put(httpreq.toByteArray(Charsets.UTF_8))
            flip()
        }

        // 创建 socket 通道并在超时限制内转发 HTTP 请求
        socketChannel = SocketChannel.open()
        val outsideThreadMessage = { "current thread outside is=${Thread.currentThread().id} name=${Thread.currentThread().name}" }
        // On timeout this yields null, which becomes an empty response below and so ends in the
        // failure path.
        val responseBuffer = withTimeoutOrNull(timeout.toLong()) {
            val insideThreadMessage = { "current thread inside is=${Thread.currentThread().id} name=${Thread.currentThread().name}" }
            val handshake = Socks5Handshake("www.google.com", 80)
            coroutineScope.forwardHttp(
                    handshake,
                    datagramBuffer,
                    remoteAddress,
                    socketChannel)
        }

        // 接收并处理 HTTP 响应
        val response = if (responseBuffer != null) {
            // Decodes only the bytes between position and limit, using the platform default
            // charset. array() throws for a buffer without an accessible array, and the catch
            // counts that as a failure.
            val b = responseBuffer.array()
            val offset = responseBuffer.position()
            val length = responseBuffer.limit() - responseBuffer.position()
            String(b, offset, length)
        } else {
            ""
        }
        val responseMessage = { "AAA--ping--tcp--string:$response" }

        // Matches 204 anywhere in the text, not only in the status line. Any other reply is thrown
        // so the catch records exactly one failure.
        if (response.contains("204")) {
            qosStats.addSuccess()
            val resultMessage = { "forwardHttp google.com/generate_204 result = $response" }
        } else {
            throw IllegalStateException("not a valid http 204 response -> $response")
        }
    } catch (e: Exception) {
        qosStats.addFailure()
        val errorMessage = { "QosTest forward http error" }
    } finally {
        // Runs for success and failure alike, so the counter counts finished probes.
        connectcounter.incrementAndGet()

        socketChannel?.let { NetworkUtils.closeChannel(it, "QosTest-forwardHttp-finally") }
    }

    // 计算剩余的延迟时间

    val endTime = System.currentTimeMillis()

    // Elapsed time runs from the caller's beginTime. With timeout 5000 and 1200 ms elapsed, the
    // delay is 3800; once elapsed exceeds timeout, it is 0 rather than negative.
    val capacity = (timeout - (endTime - beginTime)).coerceAtLeast(0)
    val delayMessage = { "forward http end still need delay time=$capacity" }

    // 延迟
    delay(capacity)
}
