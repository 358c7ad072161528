package app.account

import android.content.Intent
import android.os.Looper
import api.AccountApi
import api.AuthApi
import api.PaymentApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.setting.AccountRestoreFragment
import app.common.CommonUtils
import app.common.SignUtil
import app.proxy.filter.MyAccountFragment
import app.servers.HomeRepository
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.index.ItsService
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.index.activity.PurchaseRestoreListener
import com.beldera.security.vpn.view.repair.RepairActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import dialog.ErrorDialogFragment
import dialog.RestoreDialog
import dialog.ServerErrorDialog
import dialog.UpgradeDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import ui.repairfailure.RepairFailFragment
import xyz.security.vpn.android.metro.R
import java.util.TreeMap

/**
 * The account jobs from their screens against the backend stand-in: restore by billing id, log out,
 * the account refresh on resume, the restore-failure dialog and the upgrade dialog.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val server = Backend.server
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<ItsService>

    private fun form(vararg pairs: Pair<String, String>) = SignUtil.toSign(TreeMap(mapOf(*pairs)))

    @Before
    fun signedOut() = runBlocking {
        VpnDataStore.saveUserInfo(null)
        VpnDataStore.myToken = ""
        HomeRepository.instance.logoutToPage.value = false
        service = Backend.vpnService()
    }

    @After
    fun serviceGone() {
        service.destroy()
    }

    /** Signs in on the stand-in and keeps the account as the app does after its sign-in page. */
    private fun signedIn(): String = runBlocking {
        val email = "acc${System.nanoTime()}@mail.test"
        server.addAccount(email, "password1")
        val m = form("email" to email, "password" to SignUtil.Md5PW("password1"), "platform" to "mtr", "access_token" to "")
        val login = Backend.api(AuthApi::class.java).loginByEncode(m.utcTime!!, m.sign!!, m.formData!!)
        VpnDataStore.saveUserInfo(login.user)
        VpnDataStore.saveVipInfo(login.vipInfo)
        login.token!!
    }

    /** A buyer's checkout of a plan (for the signed-in account when a token is given) that PayPal approves; gives the billing id. */
    private fun paid(token: String?): String = runBlocking {
        val api = Backend.api(PaymentApi::class.java)
        val m = form("planId" to "xyz.metrovpn.monthly")
        val url = (if (token == null) api.getPaypalUrl(m.utcTime!!, m.sign!!, m.formData!!)
            else api.getPaypalUrlWithToken(m.utcTime!!, token, m.sign!!, m.formData!!)).url!!
        url.substringAfter("sub=").also { server.approveCheckout(it) }
    }

    @Test
    fun restoreByBillingIdSignsInWithTheSubscription() {
        val billingId = paid(null)
        val activity = Robolectric.buildActivity(AccountSettingActivity::class.java,
            Intent(app, AccountSettingActivity::class.java).putExtra("page_from", "restore_setting")).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as AccountRestoreFragment
        page.binding.edtBillingId.setTextValue(billingId.removePrefix("I-").lowercase())
        page.binding.btnToRestore.performClick()
        Backend.await("main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(server.lastLogged("restored $billingId ") != null)
        assertTrue(VpnDataStore.vipCanUsed())
    }

    @Test
    fun logOutClearsTheLocalUser() {
        signedIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(app, SettingsActivity::class.java).putExtra("type", SettingsActivity.LEVEL_MY_ACCOUNT)).setup().get()
        val page = settings.supportFragmentManager.findFragmentById(R.id.fl_content) as MyAccountFragment
        page.binding.layoutLogOut.performClick()
        Backend.await("log out dialog") { page.childFragmentManager.findFragmentByTag("log_out") != null }
        (page.childFragmentManager.findFragmentByTag("log_out") as ServerErrorDialog).binding.tvBtnRight.performClick()
        Backend.await("logout posted") { HomeRepository.instance.logoutToPage.value == true }
        // Back on the main screen, which signs the user out and opens the welcome page.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(VpnDataStore.myToken.isEmpty())
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == WelcomeActivity::class.java.name })
    }

    @Test
    fun theRefreshOnResumeUpdatesVipAndA212LogsOut() {
        val token = signedIn()
        assertFalse(VpnDataStore.vipCanUsed())
        paid(token)
        val account = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(app, SettingsActivity::class.java).putExtra("type", SettingsActivity.LEVEL_MY_ACCOUNT)).setup().get()
        // The app comes to the foreground: the process lifecycle tells ItsApp, as ProcessLifecycleOwner does.
        val resumed = { (app as ItsApp).onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_RESUME) }
        resumed()
        Backend.await("VIP from user/info") { VpnDataStore.vipCanUsed() }

        // The session ends on the backend; the next resume gets 212 and signs the device out.
        val m = form()
        runBlocking { Backend.api(AccountApi::class.java).logOut(m.utcTime!!, token, m.sign!!, m.formData!!) }
        resumed()
        val fm = account.supportFragmentManager
        Backend.await("relogin dialog") { fm.findFragmentByTag("DialogDevicesRelogin") != null }
        (fm.findFragmentByTag("DialogDevicesRelogin") as ErrorDialogFragment).binding.dialogBtnTvOk.performClick()
        Backend.await("logout") { HomeRepository.instance.logoutToPage.value == true }
        assertEquals(MainActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRestoreFailureDialogRecreatedWithoutItsListenerCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The failed-restore answer, as the main screen shows it; then the screen turns.
        RestoreDialog.instance(PurchaseRestoreListener(main.get()), 12).show(main.get().supportFragmentManager, "re_restore_error")
        shadowOf(Looper.getMainLooper()).idle()
        main.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val again = main.get().supportFragmentManager.findFragmentByTag("re_restore_error") as RestoreDialog?
        again?.run { binding.tvBtnRight.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(again)
        main.pause().stop().destroy()

        // A billing id that another account's e-mail holds, restored on the account page by the
        // account signed in now: the failure dialog names that e-mail; then the page turns.
        val billingId = paid(signedIn())
        signedIn()
        val account = Robolectric.buildActivity(AccountSettingActivity::class.java,
            Intent(app, AccountSettingActivity::class.java).putExtra("page_from", "restore_setting")).setup()
        val page = account.get().supportFragmentManager.findFragmentById(R.id.fl_content) as AccountRestoreFragment
        page.binding.edtBillingId.setTextValue(billingId.removePrefix("I-").lowercase())
        page.binding.btnToRestore.performClick()
        Backend.await("restore failure") { account.get().supportFragmentManager.findFragmentByTag("DialogRestoreFailure") != null }
        account.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(account.get().supportFragmentManager.findFragmentByTag("DialogRestoreFailure"))
    }

    @Test
    fun theMainScreenFetchesTheUserInfoAgainWhenTheLastFetchFailed() {
        paid(signedIn())
        assertFalse(VpnDataStore.vipCanUsed())
        VpnDataStore.setUserInfoError(true)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        Backend.await("VIP from user/info") { VpnDataStore.vipCanUsed() }
        // Gone again, so its observers leave the app's shared LiveData to the next test.
        main.destroy()
    }

    @Test
    fun aConnectionRunningPastADayFetchesTheUserInfoAgain() {
        // The connection's traffic ticks ask with its duration: first after 6 h, then on each next whole day.
        val hour = 3_600_000L
        assertTrue(CommonUtils.isNeedToRefreshUserInfo(6 * hour + 1))
        assertFalse(CommonUtils.isNeedToRefreshUserInfo(12 * hour))
        assertTrue(CommonUtils.isNeedToRefreshUserInfo(24 * hour + 1))
    }

    @Test
    fun theUpgradeDialogAppearsForANewerVersion() {
        server.latestVersionCode = 30510
        val controller = Robolectric.buildActivity(RepairActivity::class.java).setup()
        val repair = controller.get()
        // The repair stops (as its cancel does) and shows its failure page, which offers the update.
        VpnDataStore.cancelRepairFlag.set(true)
        repair.showRepairFailure()
        shadowOf(Looper.getMainLooper()).idle()
        val page = repair.supportFragmentManager.findFragmentByTag("repairFailure") as RepairFailFragment
        page.binding.updateBtn.performClick()
        Backend.await("upgrade dialog") { page.childFragmentManager.findFragmentByTag("UpgradeDialog") is UpgradeDialog }
        controller.pause().stop().destroy()
    }
}
