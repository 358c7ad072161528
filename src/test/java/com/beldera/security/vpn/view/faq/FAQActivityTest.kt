/*
 * Records a VPN log line and saves it to the log file, then taps send log on FAQActivity and
 * confirms the SendLog dialog. It then checks that Backend.server recorded a feedback task marked
 * "from liveChat" that carries the log file.
 */
package com.beldera.security.vpn.view.faq

import android.os.Looper
import app.account.Backend
import app.servers.VpnController
import app.servers.VpnLogUtils
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import dialog.ServerErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The support page's send-log action, through FeedbackViewModel and FeedbackUploader to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FAQActivityTest {

    @Test
    fun sendLogUploadsTheLogToTheBackend() {
        val server = Backend.server
        VpnController.instance.addVpnLog("faq test connect")
        VpnController.instance.saveVpnLog()
        // The send action attaches this file, so the test waits until the save has actually
        // written it before opening the screen.
        Backend.await("the log file") { File(VpnLogUtils.getVpnLogFilePath()).exists() }
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()

        activity.binding.tvSendLog.performClick()
        // Idling lets the SendLog dialog be attached, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("SendLog") as ServerErrorDialog).binding.tvBtnRight.performClick()

        // Each feedback record is a list: its first entry describes the task's text, and later
        // entries describe uploaded files. Waiting for more than one entry means the log has
        // arrived, not only the text.
        Backend.await("the log upload") { server.feedback.values.any { it[0].contains("from liveChat") && it.size > 1 } }
        val task = server.feedback.values.first { it[0].contains("from liveChat") }
        // Exactly two entries means the text and one log file, with nothing else attached.
        assertEquals(2, task.size)
        assertTrue(task[1].startsWith("text/plain ") && task[1].contains("/log/vLog_"))
    }
}
