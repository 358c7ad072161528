/*
 * Multiplexes NIO channels on one dedicated thread: run() blocks in select() and invokes the
 * listener stored as each ready key's attachment. Other threads queue a Registration on
 * registrations and wake the selector through the pipe. The pipe's read listener then registers
 * the channel on the monitor thread and completes that Registration's deferred with the resulting
 * key. The thread starts from the constructor, so the selector loop is live once construction
 * returns.
 */
package app.config

import logging.Logger
import app.text.StringDecoder2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import java.nio.ByteBuffer
import java.nio.channels.Pipe
import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey
import java.nio.channels.Selector

/**
 * 單線程 Channel 監視器：在同一條監視線程上處理 selector 事件，
 * 登記指令經 [registrations] 通道傳遞，由 pipe 的讀取事件觸發取出並登記。
 */
class ChannelMonitor(
    val dispatcher: CoroutineDispatcher,
) : Thread(StringDecoder2.decode(-1155726303999823L)) {
    // 監視器
    val selector: Selector = Selector.open()

    // 特殊通道（pipe）：讀取端有資料時喚醒 monitor 線程的 selector.select()
    val wakeupPipe: Pipe = Pipe.open()
    /**
     * Unbounded, so queuing a registration never fails for lack of capacity; entries are taken
     * only by the pipe listener, one per byte read.
     */
    val registrations = Channel<Registration>(Channel.UNLIMITED)
    /**
     * Capacity 1 holds the single signal sent after the run loop ends.
     */
    val exitChannel = Channel<Unit>(1)

    // 人為中斷控制
    @Volatile
    var running = true

    // 登記
    data class Registration(
        val channel: SelectableChannel,
        val ops: Int,
        val listener: (SelectionKey) -> Unit,
    ) {
        /**
         * Declared in the class body, so it is excluded from the data class's equals, hashCode and
         * copy.
         */
        val completion: CompletableDeferred<SelectionKey> = CompletableDeferred()
    }

    init {
        // pipe 的讀取端用來作為 wakeup signal 的通道
        val signalChannel = wakeupPipe.source()
        // The channel must be non-blocking before register, or NIO throws
        // IllegalBlockingModeException.
        signalChannel.configureBlocking(false)
        // Registered during construction, before start(), so no select() is in progress yet.
        register(signalChannel, SelectionKey.OP_READ) { _ ->
            val buffer = ByteBuffer.allocate(1)
            while (true) {
                val bytes = signalChannel.read(buffer)
                // A non-blocking read returns 0 once the pipe is drained and -1 at end of stream;
                // both end the loop.
                if (bytes <= 0) break
                // 每讀到一個位元組，從登記通道取出一筆 Registration 並登記
                val reg: Registration = registrations.tryReceive().getOrNull()!!
                // Each byte stands for one queued Registration, so a producer must send to
                // registrations before writing its byte to the pipe.
                try {
                    val key = register(reg.channel, reg.ops, reg.listener)
                    reg.completion.complete(key)
                } catch (e: Exception) {
                    Logger.log("catch exception on thread=${this@ChannelMonitor.name} error:$e")
                    // The waiting caller sees the registration failure instead of waiting forever.
                    reg.completion.completeExceptionally(e)
                }
                // Resets the one-byte buffer so the next read has room.
                buffer.clear()
            }
        }

        // 監視器開始掃描通道
        start()
    }

    /**
     * monitor 線程主迴圈
     */
    override fun run() {
        // running is volatile, so a change from another thread is seen at the next iteration;
        // after the loop ends, one Unit goes to exitChannel.
        while (running) {
            // select() 是阻塞的，直到有通道有動靜
            try {
                val readyChannels = selector.select()
                // Zero ready keys, for example after a bare wakeup, just loops back to check
                // running.
                if (readyChannels <= 0) continue
            } catch (err: Exception) {
                Logger.log("channel monitor Exception:$err")
                continue
            }

            // 取出有動靜的 SelectionKey
            val keys = selector.selectedKeys().iterator()
            while (keys.hasNext()) {
                val key = keys.next()
                // The selector never clears its selected-key set itself; without removal the key
                // would be handled again after the next select().
                keys.remove()
                // 取出我們之前登記的 Listener
                @Suppress("UNCHECKED_CAST")
                val listener = key.attachment() as (SelectionKey) -> Unit
                // 直接在 monitor 線程執行（要快、要 non-blocking）
                try {
                    // Runs on the monitor thread, so a slow listener delays every other channel;
                    // its exceptions are logged and the loop continues.
                    listener.invoke(key)
                } catch (err: Exception) {
                    Logger.log("channel monitor listener Exception:$err")
                }
            }
        }

        // 通知監視線程已退出
        exitChannel.trySendBlocking(Unit)
    }

    // 在 selector 上登記一個 channel，以 listener 作為 attachment
    fun register(
        channel: SelectableChannel,
        ops: Int,
        listener: (SelectionKey) -> Unit
    ): SelectionKey {
        // The listener becomes the key's attachment, which run() casts back before invoking it.
        return channel.register(selector, ops, listener)
    }
}
