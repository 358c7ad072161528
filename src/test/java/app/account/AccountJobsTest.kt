package app.account

import android.content.Intent
import api.PaymentApi
import app.account.setting.AccountRestoreFragment
import app.common.SignUtil
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.index.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.security.vpn.android.metro.R
import java.net.URL
import java.util.TreeMap

/**
 * The account jobs from their screens against the backend stand-in: restore by billing id.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val server = Backend.server
    private val app = RuntimeEnvironment.getApplication()

    private fun form(vararg pairs: Pair<String, String>) = SignUtil.toSign(TreeMap(mapOf(*pairs)))

    @Before
    fun signedOut() = runBlocking {
        VpnDataStore.saveUserInfo(null)
        VpnDataStore.myToken = ""
    }

    /** A buyer pays a plan on the stand-in's checkout page (for the signed-in account when a token is given); gives the billing id. */
    private fun paid(token: String?): String = runBlocking {
        val api = Backend.api(PaymentApi::class.java)
        val m = form("planId" to "P-MONTH")
        val url = (if (token == null) api.getPaypalUrl(m.utcTime!!, m.sign!!, m.formData!!)
            else api.getPaypalUrlWithToken(m.utcTime!!, token, m.sign!!, m.formData!!)).url!!
        URL(url.replace("/web/checkout?", "/web/checkout/approve?")).readText()
        url.substringAfter("sub=")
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
}
