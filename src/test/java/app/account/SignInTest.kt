/*
 * Drives SignActivity's sign-in page under Robolectric against the server held by Backend. Each
 * test adds its own account, with a nanoTime suffix keeping the emails distinct, and calls signIn
 * to fill the two fields and tap login. The outcome is then polled with Backend.await, because the
 * dialog or the next activity appears only after the click has returned.
 */
package app.account

import android.view.View
import app.changepassword.SignInFragment
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import dialog.ErrorDialogFragment
import dialog.ServerErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import xyz.security.vpn.android.metro.R

/**
 * Sign-in from its screen: SignActivity's SignInFragment, AuthViewModel and SignRepository against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Accounts added here are read by the sign-in request the page sends.
     */
    private val server = Backend.server

    /** Opens the sign-in page, types the two fields and taps the login button. */
    private fun signIn(email: String, password: String): Pair<SignActivity, SignInFragment> {
        val activity = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        // Runs the main looper's queued tasks so the sign-in page is in R.id.fl_content before the
        // lookup below; if it were still missing, the cast would throw.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as SignInFragment
        page.binding.emailInput.setTextValue(email)
        page.binding.passwordInput.setTextValue(password)
        page.binding.btnToLogin.performClick()
        return activity to page
    }

    @Test
    fun aGoodPasswordSignsInAndOpensTheMainScreen() {
        val email = "in${System.nanoTime()}@mail.test"
        server.addAccount(email, "password1")
        val (activity, _) = signIn(email, "password1")
        Backend.onMainScreenAs(activity, email)
    }

    @Test
    fun aWrongPasswordShowsTheSignInError() {
        val email = "wrong${System.nanoTime()}@mail.test"
        server.addAccount(email, "password1")
        val (activity, _) = signIn(email, "password2")
        Backend.await("error dialog") { activity.supportFragmentManager.findFragmentByTag("DialogSignInError") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DialogSignInError") is ErrorDialogFragment)
        // Nothing was started, so a refused password leaves the user on the sign-in screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theDeviceLimitOpensTheDevicesPage() {
        val email = "full${System.nanoTime()}@mail.test"
        // With maxDevices at 1 and one device already registered, the account is at its limit
        // before this sign-in.
        server.addAccount(email, "password1").apply {
            maxDevices = 1
            devices["another-phone"] = BackendServer.Device()
        }
        val (activity, _) = signIn(email, "password1")
        Backend.await("devices dialog") { activity.supportFragmentManager.findFragmentByTag("DialogDevicesLimit") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogDevicesLimit") as ServerErrorDialog
        // The dialog's right button is the one that leads to the devices page.
        dialog.binding.tvBtnRight.performClick()
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity below still
        // returns it.
        Backend.await("devices page") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DevicesManageActivity::class.java.name, next.component!!.className)
        // The page is opened by a url extra that carries a token query.
        assertTrue(next.getStringExtra("url")!!.contains("web/devices?token="))
    }

    @Test
    fun backOnTheSignInPageLeavesIt() {
        val activity = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        // On the first page, back finishes the activity rather than popping a page.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyEmailIsRefused() {
        // Taken before the tap, so an unchanged size afterwards shows that no request reached the
        // server.
        val before = server.log.size
        val (activity, page) = signIn("", "password1")
        // Lets anything the click posted run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A hidden loading layout shows the sign-in never started.
        assertEquals(View.GONE, page.binding.loadingLayout.visibility)
        assertEquals(before, server.log.size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
