/*
 * Holds the suspended state of a ChannelSelector read, including the saved handler, key and
 * buffers, and resumes it by calling dispatchRead with itself.
 */
package app.dns

import java.nio.ByteBuffer

class ChannelReadContinuation(
    private val selectorLoop: ChannelSelector,
) {
    var result: Any? = null
    var resultState: Int = 0

    var handler: ChannelSelector? = null
    var key: Registration? = null
    var readBuffer: ByteBuffer? = null
    var writeBuffer: ByteBuffer? = null

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of resultState and leaves the lower bits unchanged.
        this.resultState = this.resultState or Int.MIN_VALUE
        return selectorLoop.dispatchRead(null,0,null,this)
    }
}
