package tracking

import app.account.Backend
import app.servers.LogUploader
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.db.ItsDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** EventTracker as the app calls it: its events reach Firebase Analytics, its statistics the backend's log endpoints (stand-ins). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ItsApp::class)
class EventTrackerTest {

    @Test
    fun eventReachesFirebaseAndOpenAppStatisticReachesLogEndpoint() {
        val server = Backend.server
        val app = RuntimeEnvironment.getApplication()

        EventTracker.onPageEventView(eventParams = "GuidePage_View", pageSource = "firstOpen")
        val event = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals("GuidePage_View", event.key)
        assertEquals("firstOpen", event.value.getString("Source"))

        EventTracker.openAPP()
        val logs = ItsDatabase.getInstance(app).logDao()
        Backend.await("open-app row stored") { server.lastLogged("log maopen") != null || runBlocking(Dispatchers.IO) { logs.syncLoadAllLogs(10) }.any { it.type == "openApp" } }
        // A loop that idles (up to 1024 s) is left; a fresh uploader's first pass sends the stored rows, as at the app's next start.
        LogUploader::class.java.getDeclaredField("uploader").apply { isAccessible = true }.set(null, null)
        EventTracker.analytics
        Backend.await("open-app log uploaded") { server.lastLogged("log maopen") != null }
        assertTrue(server.lastLogged("log maopen")!!.contains("\"s\":"))
    }
}
