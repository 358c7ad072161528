/*
 * On a connect event, clears the session state, restarts the tracker's overview log and connection
 * monitor, then reports the repository's connection list as the request count.
 */
package app.analytics

import logging.Logger
import app.connectionlog.SessionManager
import com.beldera.security.vpn.data.VpnRepository

class ConnectAnalysisCoroutine {

    suspend operator fun invoke() {
        Logger.debug("start analysis connectStart thread id=${Thread.currentThread().id}")
        SessionManager.reset()
        // Each step is skipped when the tracker returns null.
        trackerOf(tracker = AnalyticsReporter).getOverviewLog()?.release()
        trackerOf(tracker = AnalyticsReporter).getOverviewLog()?.start()
        trackerOf(tracker = AnalyticsReporter).getConnectionMonitor()?.reset()
        trackerOf(tracker = AnalyticsReporter).getConnectionMonitor()?.begin()
        val rv = VpnRepository.connectionList()
        AnalyticsReporter.requestCount(size = rv)
    }

}
