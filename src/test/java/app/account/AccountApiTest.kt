/*
 * Drives AuthApi against the shared BackendServer from Backend, building every form the way the
 * app signs it: the fields go through SignUtil.toSign in key order, and its utcTime, sign and
 * formData are sent together. One test checks sign-in outcomes by their code (200, 211, 210). One
 * walks the reset chain, where each step's output feeds the next: logged code, then ticket, then
 * new password. The last checks that a form whose sign was changed gets 400.
 */
package app.account

import android.app.Application
import api.AuthApi
import app.common.SignUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.util.TreeMap

/**
 * The account calls as the app builds them (AuthApi on the app's interceptors, forms signed by
 * SignUtil) answered by the backend stand-in: sign-in codes and the whole password reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountApiTest {
    private val server = Backend.server
    private val api = Backend.api(AuthApi::class.java)

    /**
     * The TreeMap hands SignUtil.toSign the fields sorted by key whatever order the pairs come in;
     * a repeated key keeps its last pair, as mapOf does.
     */
    private fun form(vararg pairs: Pair<String, String>) = SignUtil.toSign(TreeMap(mapOf(*pairs)))

    private fun login(email: String, password: String) = runBlocking {
        // The password goes out as SignUtil.Md5PW of the plain text, with access_token present but
        // empty.
        val m = form("email" to email, "password" to SignUtil.Md5PW(password), "platform" to "mtr", "access_token" to "")
        api.loginByEncode(m.utcTime!!, m.sign!!, m.formData!!)
    }

    @Test
    fun signInAnswersByPasswordAndDeviceRoom() {
        // The server is shared across tests and keeps their accounts, so nanoTime makes each
        // address new.
        val email = "api${System.nanoTime()}@mail.test"
        server.addAccount(email, "password1")
        val ok = login(email, "password1")
        assertEquals(200, ok.code)
        assertEquals(email, ok.user!!.email)
        assertTrue(ok.token!!.isNotEmpty())
        // Same account with a wrong password is answered 211; no token is checked for it.
        assertEquals(211, login(email, "password2").code)
        val other = "full${System.nanoTime()}@mail.test"
        // With maxDevices 1 and one device already registered there is no room for this login, yet
        // the answer is 210 with a token.
        server.addAccount(other, "password1").apply {
            maxDevices = 1
            devices["another-phone"] = BackendServer.Device()
        }
        val limited = login(other, "password1")
        assertEquals(210, limited.code)
        assertTrue(limited.token!!.isNotEmpty())
    }

    @Test
    fun passwordResetGoesThroughCodeAndTicket() = runBlocking {
        val email = "reset${System.nanoTime()}@mail.test"
        server.addAccount(email, "password1")
        val verify = form("email" to email, "deviceId" to "d1", "platform" to "mtr")
        assertTrue(api.getEmailStatus(verify.utcTime!!, verify.sign!!, verify.formData!!).status)
        val send = form("email" to email, "platform" to "mtr")
        assertEquals(200, api.getEmailResetCode(send.utcTime!!, send.sign!!, send.formData!!).code)
        // The reset code never comes back through the API; it is read from the server log line
        // "code <email> <code>" by taking its last word.
        val code = server.lastLogged("code $email ")!!.substringAfterLast(' ')
        val check = form("platform" to "mtr", "code" to code, "email" to email)
        // The ticket from confirming the code is what changePassword below sends instead of the
        // old password.
        val ticket = api.emailResetConfirm(check.utcTime!!, check.sign!!, check.formData!!).ticket!!
        val reset = form("platform" to "mtr", "email" to email, "ticket" to ticket, "password" to SignUtil.Md5PW("password9"))
        assertEquals(200, api.changePassword(reset.utcTime!!, reset.sign!!, reset.formData!!).code)
        // After the reset the old password gets 211 and the new one 200.
        assertEquals(211, login(email, "password1").code)
        assertEquals(200, login(email, "password9").code)
    }

    @Test
    fun aFormWhoseSignDoesNotMatchIsRefused() = runBlocking {
        val m = form("email" to "x@mail.test", "password" to SignUtil.Md5PW("password1"), "platform" to "mtr", "access_token" to "")
        // Changes only the first character of the sign ('0' becomes '1', anything else '0'), so
        // utcTime and formData stay as signed and only the sign mismatches.
        val wrong = (if (m.sign!![0] == '0') "1" else "0") + m.sign!!.drop(1)
        assertEquals(400, api.loginByEncode(m.utcTime!!, wrong, m.formData!!).code)
    }
}
