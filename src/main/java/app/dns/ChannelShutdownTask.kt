/*
 * Waits for the selector loop's shutdown signal, then closes every channel registered with its
 * selector, then the selector and both ends of its registration pipe.
 */
package app.dns

import java.io.IOException

class ChannelShutdownTask(
    private val selectorLoop: ChannelSelector,
) {
    internal suspend fun run() {
        try {
            selectorLoop.shutdownChannel.receive() // 挂起点：等待关闭信号
            // 收到关闭信号后再清理
            selectorLoop.selector.keys().forEach { key ->
                try {
                    // An IOException here is swallowed so the remaining keys still get closed.
                    key.channel().close()
                } catch (e: IOException) {
                    ChannelCloseLog.tag
                }
            }
        } finally {
            // Being in finally, this runs even if receive is cancelled or throws.
            try {
                selectorLoop.selector.close()
            } catch (e: IOException) {
                SelectorCloseLog.tag
            }
            try {
                selectorLoop.registrationPipe.sink().close()
                selectorLoop.registrationPipe.source().close()
            } catch (e: IOException) {
                PipeCloseLog.tag
            }
        }
    }
}
