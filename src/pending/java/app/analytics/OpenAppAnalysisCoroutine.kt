/*
 * On app open, clears the session state and asks the tracker's account view model, if present, to
 * load.
 */
package app.analytics

import app.connectionlog.SessionManager
import logging.Logger

class OpenAppAnalysisCoroutine {

    operator fun invoke() {
        Logger.debug("openAPP start analysis thread id=${Thread.currentThread().id}")
        SessionManager.reset()
        trackerOf(tracker = AnalyticsReporter).getAccountViewModel()?.load()
    }

}
