/*
 * Shuts down a tester's channel work in strict order, each step waiting for the previous one. It
 * cancels the tester's job and waits for it, clears the selector's woken flag and wakes its loop
 * selector, then runs a shutdown task on the selector's scope with the channel as context. After
 * joining that task it calls finishClose.
 */
package app.qos

import app.dns.ChannelShutdownTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

// 关闭 channel 并取消相关任务
class ChannelCloser(
    private val owner: QosTester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // job.cancelAndJoin()
        owner.job?.cancelAndJoin()
        // selector.woken.set(false)
        val selector = owner.selector
        val chan = owner.channel
        selector.woken.set(false)
        selector.loopSelector.wakeup()
        // 启动关闭任务
        val shutdownJob = selector.scope.launch(context = chan, block = ChannelShutdownTask(selector))
        shutdownJob.join()
        // finishClose(owner)
        QosTester.finishClose(owner)
        QosGuardLogMessage
    }
}
