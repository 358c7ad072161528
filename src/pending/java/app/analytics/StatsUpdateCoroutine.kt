/*
 * Forwards one set of ad statistics unchanged to the tracker's connection monitor, and does
 * nothing when there is no monitor.
 */
package app.analytics

class StatsUpdateCoroutine(private val adType: Int, private val impressions: Long, private val clicks: Long, private val revenue: Long) {

    operator fun invoke() {
        trackerOf(tracker = AnalyticsReporter).getConnectionMonitor()?.recordStats(adType = adType, impressions = impressions, clicks = clicks, revenue = revenue)
    }

}
