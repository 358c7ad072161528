/*
 * Drives the app's sign-in and account screens under Robolectric against the shared BackendServer,
 * following each activity as it swaps fragments in its fl_content container. Every step waits with
 * Backend.await for the next page to take that container. Each test reads the e-mailed code from
 * the server log rather than a mailbox, and closes each new-password page through its
 * setPasswordSuccess dialog. Before each test the saved user and token are cleared and the VPN
 * service is created and bound; after it the service is destroyed.
 */
package app.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.AccountApi
import api.AuthApi
import app.account.setting.AccountSettingFragment
import app.account.setting.SetPasswordFragment
import app.account.setting.VerCodeFragment
import app.changepassword.ChangePasswordFragment
import app.changepassword.ResetPasswordCodeFragment
import app.changepassword.ResetPasswordFragment
import app.changepassword.SignInFragment
import app.common.SignUtil
import app.servers.PaymentRepository
import app.web.bridge.WebPayBridge
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.index.ItsService
import com.beldera.security.vpn.view.sign.activity.SignActivity
import com.beldera.security.vpn.widget.edit.EdittextOutlinedBorder
import com.beldera.security.vpn.widget.edit.VerCodeEditText
import dialog.TipDialog
import java.net.URL
import java.util.TreeMap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import xyz.security.vpn.android.metro.R

/**
 * The password jobs from their screens against the backend stand-in: resetting a forgotten
 * password through the e-mailed code and ticket, then signing in with the new one; and binding an
 * e-mail with its code to an account a PayPal purchase made, then setting its password.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordJobsTest {
    /**
     * Shared across tests and keeping their accounts, so each test makes a fresh e-mail with
     * nanoTime.
     */
    private val server = Backend.server
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<ItsService>

    @Before
    fun signedOut() {
        runBlocking { VpnDataStore.saveUserInfo(null) }
        VpnDataStore.myToken = ""
        // Registers the service's binder so bindService calls made by these screens get an answer.
        service = Backend.vpnService()
    }

    @After
    fun serviceGone() {
        service.destroy()
    }

    /**
     * Waits until the fragment in fl_content is a T, then returns it; reified lets the is and as
     * checks use T at run time, and the wait gives up after Backend.await's 15 seconds.
     */
    private inline fun <reified T> FragmentActivity.page(what: String): T {
        Backend.await(what) { supportFragmentManager.findFragmentById(R.id.fl_content) is T }
        return supportFragmentManager.findFragmentById(R.id.fl_content) as T
    }

    /** Types the code the stand-in logged for [email] into the code boxes. */
    private fun typeCode(boxes: VerCodeEditText, email: String) {
        // The code is logged only after the request the previous tap started comes back on another
        // thread, so it is waited for first.
        Backend.await("code for $email") { server.lastLogged("code $email ") != null }
        val code = server.lastLogged("code $email ")!!.substringAfterLast(' ')
        // Child i of the code boxes gets character i of the code, one character per box.
        code.forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
    }

    /** Types [value] in both fields of a new-password page, submits, and confirms its success dialog. */
    private fun newPassword(page: Fragment, first: EdittextOutlinedBorder, second: EdittextOutlinedBorder, submit: View, value: String) {
        first.setTextValue(value)
        second.setTextValue(value)
        submit.performClick()
        // The success dialog is looked up in the page's child fragment manager, not the
        // activity's.
        Backend.await("success dialog") { page.childFragmentManager.findFragmentByTag("setPasswordSuccess") != null }
        (page.childFragmentManager.findFragmentByTag("setPasswordSuccess") as TipDialog).binding.dialogBtnTvOk.performClick()
    }

    @Test
    fun resetPasswordThroughCodeAndTicketThenSignInWithIt() {
        val email = "reset${System.nanoTime()}@mail.test"
        server.addAccount(email, "password1")
        val activity = Robolectric.buildActivity(SignActivity::class.java,
            Intent(app, SignActivity::class.java).putExtra(SignActivity.KEY_SIGN_TYPE, 2)).setup().get()
        // The e-mail is typed into border, then a click on rootLayout asks for the code.
        activity.page<ResetPasswordFragment>("reset page").binding.apply { border.setTextValue(email) }.rootLayout.performClick()

        typeCode(activity.page<ResetPasswordCodeFragment>("code page").binding.inputVerCode, email)
        val change = activity.page<ChangePasswordFragment>("new password page")
        // This page appears only once the typed code was accepted; password2 becomes the account's
        // password.
        newPassword(change, change.binding.inputBorder, change.binding.confirmBorder, change.binding.btnToContinue, "password2")

        activity.page<SignInFragment>("sign-in page").binding.apply {
            emailInput.setTextValue(email)
            passwordInput.setTextValue("password2")
        }.btnToLogin.performClick()
        // Passes only if the main screen is started and the saved user carries this e-mail, so
        // signing in with password2 worked.
        Backend.onMainScreenAs(activity, email)
    }

    @Test
    fun aPasswordTheServerRefusesShowsItsMessage() {
        // Signed in, then the session ends on the backend: it refuses the password with its reason.
        val email = "gone${System.nanoTime()}@mail.test"
        server.addAccount(email, "password1")
        // The same signed login form that AccountApiTest builds, written inline.
        val m = SignUtil.toSign(TreeMap(mapOf("email" to email, "password" to SignUtil.Md5PW("password1"), "platform" to "mtr", "access_token" to "")))
        val login = runBlocking { Backend.api(AuthApi::class.java).loginByEncode(m.utcTime!!, m.sign!!, m.formData!!) }
        runBlocking { VpnDataStore.saveUserInfo(login.user) }
        // logOut signs an empty form; the token travels as its own argument.
        val out = SignUtil.toSign(TreeMap<String, String>())
        // Ends the session on the backend while the app keeps its saved user, so the password
        // change below is refused.
        runBlocking { Backend.api(AccountApi::class.java).logOut(out.utcTime!!, login.token!!, out.sign!!, out.formData!!) }
        val activity = Robolectric.buildActivity(AccountSettingActivity::class.java,
            Intent(app, AccountSettingActivity::class.java).putExtra("page_from", "password_setting")).setup().get()
        val page = activity.page<SetPasswordFragment>("password page")
        page.binding.edtPassword.setTextValue("password4")
        page.binding.edtPasswordConfirm.setTextValue("password4")
        page.binding.btnToContinue.performClick()
        // The refusal shows as the first field's error label, and the wait passes only on this
        // exact text.
        Backend.await("the server's message") { page.binding.edtPassword.labelError.text.toString() == "Your device is offline, please sign in again" }
    }

    @Test
    fun bindEmailWithCodeAndSetThePassword() {
        // A buyer pays a plan without an account; once PayPal approves, the checkout page hands the new account to the bridge.
        val checkout = runBlocking { PaymentRepository.getInstance().getPayPalUrl("xyz.metrovpn.monthly") }!!.url!!
        // The checkout id is what follows sub= in the URL; approving it on the server is what lets
        // the approve page report success.
        server.approveCheckout(checkout.substringAfter("sub="))
        // The approve page's HTML carries the call paySuccessFromPayPal('...'); the text between
        // the quotes goes to the bridge directly, with no WebView involved.
        val paid = URL(checkout.replace("/web/checkout?", "/web/checkout/approve?")).readText()
        val page = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WebPayBridge(page).paySuccessFromPayPal(paid.substringAfter("paySuccessFromPayPal('").substringBefore("'"))
        // VIP arrives with no e-mail bound, which is why the account page below asks for one.
        Backend.await("VIP without e-mail") { VpnDataStore.vipCanUsed() }

        val email = "bind${System.nanoTime()}@mail.test"
        val activity = Robolectric.buildActivity(AccountSettingActivity::class.java,
            Intent(app, AccountSettingActivity::class.java).putExtra("page_from", "account_setting")).setup().get()
        activity.page<AccountSettingFragment>("account page").binding.apply { editBorder.setTextValue(email) }.btnToContinue.performClick()

        typeCode(activity.page<VerCodeFragment>("code page").binding.inputVerCode, email)
        val password = activity.page<SetPasswordFragment>("password page")
        // The set-password page appears only after the bound e-mail's code was accepted.
        newPassword(password, password.binding.edtPassword, password.binding.edtPasswordConfirm, password.binding.btnToContinue, "password3")
        Backend.onMainScreenAs(activity, email)
        // The saved user ends with passwordStatus 1 once the password is set.
        assertEquals(1, VpnDataStore.userInfo!!.passwordStatus)
    }
}
