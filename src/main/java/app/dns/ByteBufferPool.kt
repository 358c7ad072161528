/*
 * Keeps a thread-safe queue of 250-byte heap ByteBuffers, filled with count buffers at
 * construction, and takes returned buffers back through recycle, which also lowers the in-use
 * counter.
 */
package app.dns

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/*
ByteBufferPool

根据用户提供的数量，预先分配ByteBuffer放入一个队列中使用

回收时调用recycle存入池中做复用
 */
class ByteBufferPool(name: String, count: Int) {

    lateinit var pool: ConcurrentLinkedQueue<ByteBuffer>
    val inUse: AtomicInteger

    init {
        fillPool(count)
        inUse = AtomicInteger(0)
    }

    fun fillPool(count: Int) {
        this.pool = ConcurrentLinkedQueue()
        for (i in 0 until count) {
            pool.add(ByteBuffer.allocate(250))
        }
    }

    fun recycle(buffer: ByteBuffer?) {
        if (buffer == null) {/*invalid buffer*/
            return
        }
        // clear resets position and limit so the next user gets the full 250 bytes, but the old
        // contents stay in the buffer.
        buffer.clear()
        inUse.decrementAndGet()
        pool.offer(buffer)
    }

}
