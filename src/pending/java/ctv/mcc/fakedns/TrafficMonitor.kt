/*
 * Turns cumulative transmit and receive counters into per-second speeds with running maxima.
 * receive hands each pair to the main thread, and applyTraffic stores any totals that differ and
 * sets changed. computeSpeed then measures against the snapshot in previous and returns it with
 * whether it moved.
 */
package ctv.mcc.fakedns

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.Keep
import traffic.ServerInfo
import java.util.concurrent.atomic.AtomicBoolean

class TrafficMonitor {
    private var lastElapsed: Long = 0
    private var changed: Boolean = false
    private val total = ServerInfo()
    private var previous = ServerInfo()
    private var running = AtomicBoolean(true)

    @Keep
    fun receive(totalTx: Long, totalRx: Long) {
        if (!running.get()) return;
        // Posting keeps the updates that receive triggers to total, changed and previous on the
        // main thread, in arrival order.
        Handler(Looper.getMainLooper()).post {
            applyTraffic(totalTx, totalRx)
        }
    }

    private fun applyTraffic(totalTx: Long, totalRx: Long) {
        if (this.total.totalTx !=totalTx) {
            this.total.totalTx = totalTx;
            this@TrafficMonitor.changed = true
        }
        if (this.total.totalRx != totalRx) {
            this.total.totalRx = totalRx;
            this@TrafficMonitor.changed = true
        }
        Dispatcher   { "receive tx=$totalTx rx=$totalRx" }
        computeSpeed()
    }

    fun computeSpeed(): Pair<ServerInfo, Boolean> {
        var changed = false
        val now = SystemClock.elapsedRealtime()
        // lastElapsed starts at 0, so the first span is the whole time since boot.
        val span = now - lastElapsed
        lastElapsed = now
        // A zero span would divide by zero, so the last snapshot is returned as unchanged.
        if (span == 0L) return previous to false
        if (this.changed) {
            val snap = total.copy()
            // Scales per millisecond to per second: a rise of 5000 over 500 ms gives 10000.
            snap.txSpeed = (snap.totalTx - previous.totalTx) * 1000 / span
            snap.rxSpeed = (snap.totalRx - previous.totalRx) * 1000 / span
            snap.maxTxSpeed = if (snap.txSpeed > previous.maxTxSpeed) snap.txSpeed else previous.maxTxSpeed
            snap.maxRxSpeed = if (snap.rxSpeed > previous.maxRxSpeed) snap.rxSpeed else previous.maxRxSpeed
            previous = snap
            changed = true
            this.changed = false
        } else {
            // Without new totals the speeds decay by halving, e.g. 800, 400, 200, reaching 0
            // through integer division.
            if (previous.txSpeed != 0L) {
                previous.txSpeed /= 2
                changed = true
            }
            if (previous.rxSpeed != 0L) {
                previous.rxSpeed /= 2
                changed = true
            }
        }
        return previous to changed
    }
}
