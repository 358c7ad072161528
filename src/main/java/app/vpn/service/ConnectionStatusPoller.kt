/*
 * Polls until controller.polling turns false: each pass refills one reused Bundle with state,
 * milliseconds since startTime, proxy, current traffic rate, optional QoS and ad-block count, then
 * delivers it to listeners on the main thread.
 */
package app.vpn.service

import android.os.Bundle
import app.controller.TunnelController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Publishes connection state about once a second until controller.polling is set false elsewhere.
 */
suspend fun connectionStatusPoller(controller: TunnelController) {
    LoopingOneLog
    controller.polling.getAndSet(true)
    val bundle = Bundle()
    val counter = Ref.IntRef()
    // Counts 300 passes, which with the one-second delay is about five minutes.
    val fiveMinutes = 60 * 5

    while (controller.polling.get()) {
        LoopingTwoLog
        bundle.clear()
        val endTime = System.currentTimeMillis()
        val duration = endTime - controller.startTime

        bundle.putInt("com.qolma.shigatse.BUNDLE_KEY_STATE", controller.stateMachine.currentState)
        bundle.putLong("com.qolma.shigatse.BUNDLE_KEY_DURATION", duration)
        bundle.putParcelable("com.qolma.shigatse.BUNDLE_KEY_PROXY", controller.proxy)
        bundle.putParcelable("com.qolma.shigatse.BUNDLE_KEY_TRAFFIC",controller.trafficMonitor.computeRate().first)
        // True once counter reaches 300, first on pass 301; the reset below spaces later true
        // flags 300 passes apart.
        bundle.putBoolean("com.qolma.shigatse.BUNDLE_KEY_FIVE_MINUTES", counter.element >= fiveMinutes)

        // The bundle was cleared above, so a missing key here means there is no QoS value.
        controller.proxyQos?.let {
            bundle.putParcelable("com.qolma.shigatse.BUNDLE_KEY_PROXY_QOS", it)
        }

        bundle.putInt("com.qolma.shigatse.BUNDLE_KEY_AD_BLOCK", controller.adBlockCount)

        if (counter.element >= fiveMinutes) {
            counter.element = 0
        }
        // Suspends until every listener returns, so the one-second delay starts only afterwards.
        withContext(Dispatchers.Main.immediate) {
            notifyConnectionDataCoroutine(controller,bundle)
        }
        delay(1000)
        counter.element++
        LoopingCounterLog(counter)
    }
}
