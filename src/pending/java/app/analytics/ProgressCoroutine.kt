/*
 * Sets the overview log's step to the given progress, if the log exists.
 */
package app.analytics

class ProgressCoroutine(private val progress: Int) {

    suspend operator fun invoke() {
        trackerOf(tracker = AnalyticsReporter).getOverviewLog()?.setStep(step = progress)
    }

}
