/*
 * Tracks cumulative transmit and receive totals and derives per-second rates from them. receive
 * posts each new pair of totals to the main looper, where they mark the state changed and trigger
 * computeRate. computeRate takes the difference between the totals and the previous rate snapshot
 * over the elapsed time, or halves the rates when nothing changed.
 */
package ctv.mcc.txx

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import connection.Traffic
import dns.log.TrafficLog
import java.util.concurrent.atomic.AtomicBoolean

class Rxx {
    var lastTime: Long = 0
    var changed = false
    val total = Traffic()
    var rate = Traffic()
    val running = AtomicBoolean(true)

    fun computeRate(): Pair<Traffic, Boolean> {
        val now = SystemClock.elapsedRealtime()
        val d = now - lastTime
        lastTime = now
        if (d == 0L) {
            return Pair(rate, false)
        }
        var results: Boolean
        if (changed) {
            changed = false
            val newRate = total.copy()
            // The old rate snapshot still holds the previous totals, so 5000 more tx over 500 ms
            // gives 5000*1000/500 = 10000 per second.
            newRate.txRate = (newRate.txTotal - rate.txTotal) * 1000 / d
            newRate.rxRate = (newRate.rxTotal - rate.rxTotal) * 1000 / d
            newRate.txRateMax = if (newRate.txRate > rate.txRateMax) newRate.txRate else rate.txRateMax
            newRate.rxRateMax = if (newRate.rxRate > rate.rxRateMax) newRate.rxRate else rate.rxRateMax
            rate = newRate
            results = true
        } else {
            results = false
            // With no new totals, each call halves the rates toward zero and reports a change
            // until both reach zero.
            if (rate.txRate != 0L) {
                rate.txRate = rate.txRate / 2
                results = true
            }
            if (rate.rxRate != 0L) {
                rate.rxRate = rate.rxRate / 2
                results = true
            }
        }
        return Pair(rate, results)
    }

    fun receive(t: Long, r: Long) {
        if (!running.get()) {
            return
        }
        val handler = Handler(Looper.getMainLooper())
        // Posting to the main looper means updates from receive touch total and rate only on the
        // main thread.
        handler.post {
            if (total.txTotal != t) {
                total.txTotal = t
                changed = true
            }
            if (total.rxTotal != r) {
                total.rxTotal = r
                changed = true
            }
            TrafficLog(t, r)
            computeRate()
        }
    }

}
