/*
 * Loads and shows a consent form from ConsentManager, but returns at once if less than 24 hours
 * have passed since the saved renew time. Loading is launched on the IO dispatcher; after a
 * successful load the form is shown and its source reported, and on completion the time it stayed
 * open is logged. Only a duration over 200 ms is reported as page time and saves a new renew time.
 */
package app.ads

import android.app.Activity
import app.analytics.AnalyticsReporter
import app.prefs.VpnSettings
import app.text.StringDecoder2
import consent.ConsentForm
import consent.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import tasks.Task

class AdRenewCheckCoroutine(private val activity: Activity, private val source: String) {
    suspend fun CoroutineScope.start() {
        //距上次复审满24小时才再次复审
        val now = System.currentTimeMillis()
        val lastRenewTime = VpnSettings.getLastRenewTime()

        // 86400000 ms is 24 hours, so a renew saved 23 hours ago returns here without loading
        // anything.
        if (now - lastRenewTime < 86400000) return

        launch(Dispatchers.IO) {
            // Create a ConsentManager instance
            val consentInformation = ConsentManager.getInstance(activity)

            // Load the consent form
            val consentForm = consentInformation.load()
            // A failed load only logs the exception message; no renew time is saved, so the next
            // call tries again.
            consentForm.addOnCompleteListener { task: Task ->
                // Check if the consent form was loaded successfully
                if (task.isSuccessful) {
                    val displayConsentForm = consentInformation.showForm(activity, task.getResult() as ConsentForm)

                    val startTime = System.currentTimeMillis()

                    displayConsentForm.addOnCompleteListener { formTask ->
                        val endTime = System.currentTimeMillis()
                        // Measured from just after showForm, so it covers the form's display up to
                        // its completion.
                        val duration = endTime - startTime

                        if (duration > 200) {
                            AnalyticsReporter.logPageTime(source, duration)
                            // Runs in the caller's scope, with the write on the main thread.
                            this@start.launch(Dispatchers.Main) {
                                // Save the last renew time
                                VpnSettings.saveRenewTime(System.currentTimeMillis())
                            }
                        }
                        Logger.writer.log("from:$source---addOnCompleteListener--time:$duration")
                    }

                    AnalyticsReporter.logPageSource(StringDecoder2.decode(-296080009770831L), source)
                    Logger.writer.log("from:$source---show--renew--gp")
                } else {
                    // Handle the error
                    Logger.writer.log(task.exception?.message.toString())
                }
            }
        }
    }
}
