/*
 * Sends one timed DNS query over TCP as part of a staggered probe set and updates the upstream
 * server's counters. run waits a slot-based delay, borrows a buffer from qosTester's pool and
 * writes the query into it. It then launches a side coroutine and runs a bounded exchange before
 * parsing the reply. A reply counts only for the expected host with answers, and its time goes
 * into probeState.entries; otherwise a failure is recorded under a random id. Each run pads itself
 * to 20 s from send time.
 */
package app.qos

import dns.DnsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.dns.DelayedRecordStatusUpdate
import app.dns.DelayedRecordTask
import app.dns.UpstreamServerStats
import util.closeQuietly
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.random.Random

class DnsProbeRoutine(
    private val index: Int,
    private val total: Int,
    private val qosTester: QosTester,
    private val dnsMessage: DnsMessage,
    private val upstreamServerStats: UpstreamServerStats,
    private val probeState: ProbeState,
    private val probe2: QosObserverUpdater,
    private val socketChannelCallback2: (Boolean, QosObserverUpdater, UpstreamServerStats, ProbeState) -> Unit
) {

    suspend fun run(scope: CoroutineScope) {
        // Spread the probes over the test window, plus up to 3 s of jitter
        val startDelay: Long = ((20000f - 3000) / total * index).toLong() + Random.nextInt(3000)
        delay(startDelay)

        val currentTime = System.currentTimeMillis()
        // The !! throws if the pool is null; an empty pool falls back to a fresh 250-byte buffer.
        // bufferCount tracks buffers on loan and is decremented in finally.
        val bufferPool = qosTester.bufferPool!!
        var tcpPacketBuffer = bufferPool.buffers.poll() ?: ByteBuffer.allocate(250)
        tcpPacketBuffer.clear()
        bufferPool.bufferCount.incrementAndGet()
        // The id lies in [0, Long.MAX_VALUE), and the same value goes to DelayedRecordTask,
        // DelayedRecordStatusUpdate and recordResponse for this probe.
        var randomLong = Random.nextLong(Long.MAX_VALUE)
        var socketChannel: SelectableChannel? = null
        try {
            tcpPacketBuffer.clear()
            tcpPacketBuffer.put(dnsMessage.toWire())
            upstreamServerStats.sentCount.incrementAndGet()
            val buff2 = upstreamServerStats.lruSize
            if(buff2 != 1) {
                if(randomLong != -1L) {
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = DelayedRecordTask(
                            upstreamServerStats, randomLong
                        )
                    )
                }
            }
            // The side coroutine runs concurrently in the caller's scope, before the socket is
            // even opened.
            scope.launch(
                Dispatchers.IO,
                block = InstanceTagLambda1(

                    probe2,
                     socketChannelCallback2, upstreamServerStats, qosTester, probeState = probeState)
            )
            val socketChannel1 = SocketChannel.open()
            socketChannel = socketChannel1

            // The exchange must finish within 10 s. Its returned buffer replaces the borrowed one,
            // so finally gives that buffer back to the pool.
            tcpPacketBuffer = withTimeout(
                10000L,
                transactionIdCopyLambda(

                    qosTester, tcpPacketBuffer, socketChannel1)
            ) as ByteBuffer
            tcpPacketBuffer.compact()
            tcpPacketBuffer.flip()
            tcpPacketBuffer.position(0)
            // Parses the reply from the start of the buffer; this local shadows the dnsMessage
            // property.
            val dnsMessage = DnsMessage(tcpPacketBuffer)
            val hostName = dnsMessage.question.name.toString(true)
            var isSuccess = false
            // The probe counts as a success only if the known host came back with answers
            if (hostName == "www.google.com") {
                val responseRecords = dnsMessage.getSectionArray(1)
                if (responseRecords.isNotEmpty()) {
                    isSuccess = true
                    upstreamServerStats.responseCount.incrementAndGet()
                    val buff3 = upstreamServerStats.lruSize
                    if(buff3 != 1) {
                        if(randomLong != -1L) {
                            GlobalScope.launch(
                                Dispatchers.IO,
                                block = DelayedRecordStatusUpdate(
                                    upstreamServerStats, randomLong
                                )
                            )
                        }
                    }
                }
            }
            if(!isSuccess) {
                upstreamServerStats.recordResponse(randomLong)
                DnsGetHostFailLog(hostName)
            } else {
                // Timing starts just after the start delay, so it includes buffer setup and the
                // coroutine launches.
                val responseTime = System.currentTimeMillis() - currentTime
                probeState.entries.add(responseTime.toInt())
            }
        } catch (e: Exception) {
            // A timeout from withTimeout is a CancellationException subclass, so it and plain
            // cancellation skip the failure record; other exceptions are recorded.
            if (e !is CancellationException) {
                upstreamServerStats.recordResponse(randomLong)
                WatchDogDnsFailLog.INSTANCE
            }
        } finally {
            val bufferPool2 = qosTester.bufferPool
            // The buffer goes back only if a pool still exists; the channel is closed either way.
            if (bufferPool2 != null) {
                tcpPacketBuffer.clear()
                bufferPool2.bufferCount.decrementAndGet()
                bufferPool2.buffers.offer(tcpPacketBuffer)
            }
            socketChannel?.closeQuietly("unknown")
        }
        // If the probe took 400 ms, this waits 19600 ms; past 20 s, maxOf makes the delay zero.
        val remainingTime = 20000 - (System.currentTimeMillis() - currentTime)
        delay(maxOf(remainingTime, 0))
    }
}
