/*
 * Publishes session status to registered entries about once a second while vpnSession.running
 * stays true. Each pass refills one reused Bundle with state, duration, proxy, traffic, optional
 * profile and localPort. It delivers the Bundle to every entry on the main dispatcher, then sleeps
 * one second and bumps a pass counter that raises a periodic flag.
 */
package app.vpn

import android.os.Bundle
import android.os.Parcelable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StatusReportLoop(
    private val vpnSession: VpnProxyController
) {
    suspend fun run() {
        // log message objects are only referenced here, nothing is emitted
        LoopFirstLog
        // Setting running before the while check guarantees that at least the first pass runs.
        vpnSession.running.getAndSet(true)
        val b = Bundle()
        val lastTriggerTime = Ref.IntRef()
        // The threshold is 300 passes; with a 1000 ms delay plus work time per pass, this is
        // slightly over five minutes.
        val triggerTime = 60 * 5
        // Running is rechecked only at the top of each pass, so clearing it takes effect after the
        // current delay.
        while (vpnSession.running.get()) {
            LoopSecondLog
            // The same Bundle instance is reused on every pass, so an entry that keeps a reference
            // sees it cleared and refilled next time.
            b.clear()
            val currentTime = System.currentTimeMillis()
            // Duration is the current epoch milliseconds minus vpnSession.startTime.
            val duration = currentTime - vpnSession.startTime
            b.putInt("com.qolma.shigatse.BUNDLE_KEY_STATE", vpnSession.stateOwner.currentState)
            b.putLong("com.qolma.shigatse.BUNDLE_KEY_DURATION", duration)
            b.putParcelable("com.qolma.shigatse.BUNDLE_KEY_PROXY", vpnSession.proxySettings)
            b.putParcelable(
                "com.qolma.shigatse.BUNDLE_KEY_TRAFFIC",
                vpnSession.trafficCounter.computeSpeed().first as Parcelable?
            )
            b.putBoolean("com.qolma.shigatse.BUNDLE_KEY_FIVE_MINUTES", lastTriggerTime.element >= triggerTime)
            // When profile is null, the key is simply absent, because the bundle was cleared
            // above.
            vpnSession.profile?.let {
                b.putParcelable("com.qolma.shigatse.BUNDLE_KEY_PROXY_QOS", it)
            }
            b.putInt("com.qolma.shigatse.BUNDLE_KEY_AD_BLOCK", vpnSession.localPort)
            // When the counter reaches 300, the flag is true for this pass only and the counter
            // resets to 0. The increment below then makes it 1, so the next true comes 300 passes
            // later.
            if (lastTriggerTime.element >= triggerTime) {
                lastTriggerTime.element = 0
            }
            LoopFourthLog
            // Entries are called on the main thread; immediate skips the redispatch when the
            // caller is already on Main.
            withContext(Dispatchers.Main.immediate) {
                for (entry in vpnSession.entries) {
                    LoopFifthLog
                    entry.onStatus(b)
                }
            }
            // Delay is cancellable, so cancelling the caller ends run here with a
            // CancellationException.
            delay(1000L)
            lastTriggerTime.element++
            LoopCountLog(lastTriggerTime)
        }
    }
}
