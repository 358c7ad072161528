/*
 * Fills a lock-free queue with poolSize heap ByteBuffers of 250 bytes each, and keeps an atomic
 * inUseCount that starts at zero.
 */
package app.dns

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class BufferPool(poolSize: Int) {
    val pool: ConcurrentLinkedQueue<ByteBuffer> = ConcurrentLinkedQueue()
    val inUseCount = AtomicInteger(0)

    init {
        for (i in 0 until poolSize) {
            val buffer = ByteBuffer.allocate(250)
            pool.add(buffer)
        }
    }
}
