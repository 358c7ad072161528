/*
 * Exercises feedback through FeedbackNewActivity, the older FeedbackActivity form, and
 * FeedbackUploader called directly. It then reads what the companion BackendServer recorded. Each
 * test uses an email made unique with System.nanoTime, and kept() matches records by that email,
 * so records from other tests never match. Two tests cut the network, one by clearing the active
 * network info and one by stopping the server. They check that FeedbackStore keeps the entry, and
 * in the second case that a new MainActivity sends it once a server listens again on the same
 * port. Helpers fill the form, add pictures through the picker result and read the latest toast.
 */
package com.beldera.security.vpn.view.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import api.FeedbackApi
import app.account.Backend
import app.device.ServiceLocator
import app.servers.FeedbackUploader
import app.servers.VpnController
import app.servers.VpnLogUtils
import app.settings.FeedbackStore
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.model.feedback.FeedbackData
import com.beldera.security.vpn.view.feedback.activity.FeedbackActivity
import com.beldera.security.vpn.view.feedback.activity.FeedbackNewActivity
import com.beldera.security.vpn.view.index.activity.MainActivity
import config.AppConfig
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import ui.feedback.FeedbackFragment
import xyz.security.vpn.android.metro.R
import java.awt.image.BufferedImage
import java.io.File
import java.io.IOException
import javax.imageio.ImageIO

/**
 * Feedback from its screens: FeedbackNewActivity, its picture list and FeedbackViewModel, through
 * FeedbackUploader to the backend stand-in, and the kept entry the main screen sends again.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackNewActivityTest {

    /**
     * The server field is a var because the offline test stops it and puts a new one on the same
     * port. Tests read it through this field each time. AppConfig.baseUrl gets a trailing slash
     * when the class loads, before any test builds a screen.
     */
    companion object {
        /** One stand-in for the class: the uploader takes its addresses once per process. */
        var server: BackendServer = BackendServer.start(0).also { AppConfig.baseUrl = it.baseUrl() + "/" }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** A small picture in the app's cache, as a gallery hands one back. */
    private fun picture(name: String): Uri {
        val file = File(app.cacheDir, name)
        // The extension picks the image format, so "moving.gif" is written as a GIF and
        // "first.png" as a PNG, each 8 by 8 pixels.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), name.substringAfter('.'), file)
        return Uri.fromFile(file)
    }

    /** Opens the screen, with the VPN log on file, and fills in the address and text. */
    private fun fill(email: String, text: String): FeedbackNewActivity {
        VpnController.instance.addVpnLog("feedback test connect")
        VpnController.instance.saveVpnLog()
        // The send path attaches the saved log, so the file must exist before the screen is
        // opened.
        Backend.await("the log file") { File(VpnLogUtils.getVpnLogFilePath()).exists() }
        val activity = Robolectric.buildActivity(FeedbackNewActivity::class.java).setup().get()
        activity.binding.etFeedbackEmail.setText(email)
        activity.binding.evFeedbackSuggestion.setText(text)
        return activity
    }

    /** Taps the add slot at [position] and answers the picker with [uri]. */
    private fun addPicture(activity: FeedbackNewActivity, position: Int, uri: Uri) {
        // Idling lets the RecyclerView lay out its holders first. Otherwise
        // findViewHolderForAdapterPosition gives null and the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        val slot = activity.binding.rvPics.findViewHolderForAdapterPosition(position)!!.itemView
        slot.findViewById<android.view.View>(R.id.iv_feedback_img_1).performClick()
        // Tapping a slot starts the picker for a result with request code 200. receiveResult then
        // answers it with RESULT_OK and the picture's URI, as a gallery would.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(200, pick.requestCode)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Matches the record whose first entry starts with the email and a space. Gives null while
     * nothing has been recorded for that email.
     */
    private fun kept(email: String) = server.feedback.values.firstOrNull { it[0].startsWith("$email ") }

    /**
     * Reads the text from the toast's own message view when it has one, otherwise the text
     * ShadowToast recorded. Gives null when no toast was shown.
     */
    private fun latestToast(): String? = ShadowToast.getLatestToast()?.let {
        it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()?.toString()
    }

    @Test
    fun feedbackIsSentWithTwoPicturesAndTheLog() {
        val email = "fb${System.nanoTime()}@mail.test"
        val activity = fill(email, "the connection drops")
        addPicture(activity, 0, picture("first.png"))
        addPicture(activity, 1, picture("second.png"))
        // The hint counts the pictures added so far: 2 of 4.
        assertEquals("2/4", activity.binding.tvNetworkHint.text.toString())

        activity.binding.sendBtn.performClick()

        // Four entries are needed: the text, two pictures and the log.
        Backend.await("the pictures and the log") { (kept(email)?.size ?: 0) >= 4 }
        val task = kept(email)!!
        assertTrue(task[0].contains("\"suggestion\":\"the connection drops\""))
        assertEquals(2, task.count { it.startsWith("image ") && it.contains(".png ") })
        assertEquals(1, task.count { it.startsWith("text/plain ") && it.contains("/log/vLog_") })
    }

    @Test
    fun anEmptyTextIsRefused() {
        val email = "empty${System.nanoTime()}@mail.test"
        val activity = fill(email, "")
        val before = server.log.size

        activity.binding.sendBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.feedback_suggestion_empty), latestToast())
        // An unchanged log size shows that no request at all reached the server.
        assertEquals(before, server.log.size)
        assertEquals(null, kept(email))
    }

    @Test
    fun aGifOrTheSamePictureTwiceIsRefused() {
        val activity = fill("pics${System.nanoTime()}@mail.test", "pictures")
        addPicture(activity, 0, picture("moving.gif"))
        // The GIF is refused with a toast and not added, so the next picture still goes into slot
        // 0. The same URI offered again in slot 1 is refused too, leaving the count at 1/4.
        assertEquals(activity.getString(R.string.feedback_file_type_not_support), ShadowToast.getTextOfLatestToast())
        val still = picture("still.png")
        addPicture(activity, 0, still)
        addPicture(activity, 1, still)
        assertEquals(activity.getString(R.string.feedback_picture_already_exit), ShadowToast.getTextOfLatestToast())
        assertEquals("1/4", activity.binding.tvNetworkHint.text.toString())
    }

    @Test
    fun withoutANetworkTheEntryIsKeptAndNothingIsSent() {
        val email = "nonet${System.nanoTime()}@mail.test"
        val activity = fill(email, "no network here")
        val network = shadowOf(ItsApp.getConnectivityManager())
        val before = ItsApp.getConnectivityManager()!!.activeNetworkInfo
        // With no active network info the app sees no network. The finally block restores the
        // previous value so later tests have a network again.
        network.setActiveNetworkInfo(null)
        try {
            activity.binding.sendBtn.performClick()
            // getFeedbackData suspends, so runBlocking is used inside the poll.
            Backend.await("the kept entry") { runBlocking { FeedbackStore.getFeedbackData() }?.email == email }
        } finally {
            network.setActiveNetworkInfo(before)
        }
        assertEquals(null, kept(email))
    }

    @Test
    fun offlineTheEntryIsKeptAndSentOnTheNextTry() {
        val email = "off${System.nanoTime()}@mail.test"
        // The port is kept so a new server can listen where AppConfig.baseUrl already points.
        // Stopping this one makes requests fail with a connection error while the app still sees a
        // network.
        val port = server.port()
        server.stop()
        val activity = fill(email, "no connection at all")
        activity.binding.sendBtn.performClick()
        Backend.await("the kept entry") { runBlocking { FeedbackStore.getFeedbackData() }?.email == email }
        assertEquals("no connection at all", runBlocking { FeedbackStore.getFeedbackData() }!!.suggestion)

        server = BackendServer.start(port)
        // Starting MainActivity is what triggers sending the kept entry again.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Two entries means the text and the log both reached the restarted server.
        Backend.await("the kept entry sent") { (kept(email)?.size ?: 0) >= 2 }
        assertTrue(kept(email)!![0].contains("no connection at all"))
        assertTrue(kept(email)!![1].startsWith("text/plain ") && kept(email)!![1].contains("/log/vLog_"))
        // Once the entry is sent, the stored entry's email reads null or empty.
        Backend.await("the entry cleared") { runBlocking { FeedbackStore.getFeedbackData() }?.email.isNullOrEmpty() }
    }

    @Test
    fun theOlderFeedbackScreensFormIsSent() {
        val email = "form${System.nanoTime()}@mail.test"
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The form's views sit in the includedToolbar binding of FeedbackFragment.
        val form = (activity.supportFragmentManager.findFragmentByTag("FeedbackFragment") as FeedbackFragment).binding.includedToolbar
        form.etFeedbackEmail.setText(email)
        form.evFeedbackSuggestion.setText("sent from the form")
        // The counter shows the characters left. The text has 18 characters, so 182 left means the
        // limit is 200.
        assertEquals("182", form.tvFeedbackSuggestionLeftCount.text.toString())

        form.tvSubmit.performClick()

        Backend.await("the text") { kept(email) != null }
        assertTrue(kept(email)!![0].contains("\"suggestion\":\"sent from the form\""))
    }

    @Test
    fun aPictureWhoseUploadFailedIsSentOnTheRetry() {
        val net = ServiceLocator.singleton(FeedbackApi::class.java)
        var uploads = 0
        // The first upload fails with a network error; later ones reach the backend.
        val uploader = FeedbackUploader(object : FeedbackApi by net {
            override suspend fun uploadFile(url: String, taskId: MultipartBody.Part, file: MultipartBody.Part) =
                if (uploads++ == 0) throw IOException("connection reset") else net.uploadFile(url, taskId, file)
        })
        val email = "again${System.nanoTime()}@mail.test"
        runBlocking {
            // The !! operators throw if the text upload returns no response or no taskId.
            val task = uploader.uploadFeedbackTextInternal(FeedbackData(11, email, "picture sent again"))!!.taskId!!
            uploader.uploadFeedbackPictureInternal(task, File(picture("again.png").path).inputStream(), "again.png")
        }
        // The picture can only be in the record if the uploader tried it again after the first
        // IOException.
        Backend.await("the picture on the retry") { kept(email)?.any { it.startsWith("image again.png ") } == true }
    }
}
