/*
 * Checks that an event logged through AnalyticsLogger reaches FirebaseAnalytics with its name and
 * its bundle parameters. The test runs on a plain Application, gives VpnDataStore that context,
 * logs one event, then reads the last event recorded by the FirebaseAnalytics instance for the
 * same application.
 */
package app.servers

import android.app.Application
import android.os.Bundle
import com.beldera.security.vpn.data.VpnDataStore
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An event the app logs reaches Firebase Analytics (its stand-in) with its parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsLoggerTest {

    @Test
    fun eventWithParametersReachesFirebase() {
        val app = RuntimeEnvironment.getApplication()
        VpnDataStore.context = app
        val params = Bundle().apply { putString("Source", "other") }

        // The logger is reached through its getInstance singleton, the same way the app calls it.
        AnalyticsLogger.getInstance().customEventParamLog("NSubPlanPage_View", params)

        // events.last() is the most recent event recorded; its key is the event name and its value
        // is the parameter bundle.
        val event = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals("NSubPlanPage_View", event.key)
        assertEquals("other", event.value.getString("Source"))
    }
}
