package app.account

import android.content.Intent
import android.webkit.WebView
import app.subscription.countdown.SubscriptionFragment
import app.web.bridge.WebPayBridge
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import com.beldera.security.vpn.view.sub.activity.SubSuccessActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import dialog.ErrorDialogFragment
import dialog.LoadingDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/**
 * Subscribing through PayPal as the app joins it: the subscription page lists the stand-in's plans,
 * its button opens the plan's checkout URL in SubHtmlActivity, and the "Pay" link's answer calls the
 * page's androidMetro bridge. PayPal can't be reached here, so only the test's own approval takes a payment.
 */
@RunWith(RobolectricTestRunner::class)
class PaypalSubscribeTest {
    private val server = Backend.server
    private val app = RuntimeEnvironment.getApplication()
    private val page = Robolectric.buildActivity(SubscriptionActivity::class.java,
        Intent(app, SubscriptionActivity::class.java).putExtra("KEY_SUB_FROM_TYPE", 4))

    @Before
    fun signedOut() = runBlocking {
        VpnDataStore.saveUserInfo(null)
        VpnDataStore.vipInfo = null
    }

    /** Taps the subscription page's button; gives the checkout it opens, its URL, and the checkout page with its bridge. */
    private fun checkout(): Triple<String, SubHtmlActivity, WebPayBridge> {
        val plans = page.setup().get().supportFragmentManager.fragments.filterIsInstance<SubscriptionFragment>().single()
        Backend.await("plans listed") { (plans.binding.rvSubItems.adapter?.itemCount ?: 0) > 0 }
        plans.binding.btnToSub.performClick()
        Backend.await("checkout opened") { shadowOf(page.get()).peekNextStartedActivity()?.component?.className == SubHtmlActivity::class.java.name }
        val checkout = shadowOf(page.get()).nextStartedActivity
        val url = checkout.getStringExtra("KEY_HTML_URL")!!
        assertTrue(url, url.startsWith(server.baseUrl() + "/web/checkout?sub="))
        val html = Robolectric.buildActivity(SubHtmlActivity::class.java, checkout).setup().get()
        val webView = html.window.decorView.findViewsOf(WebView::class.java).single()
        Backend.await("bridge") { shadowOf(webView).getJavascriptInterface("androidMetro") != null }
        return Triple(url, html, shadowOf(webView).getJavascriptInterface("androidMetro") as WebPayBridge)
    }

    /** The buyer taps "Pay" on the checkout page; gives the argument its answer hands to the bridge call [call]. */
    private fun pay(url: String, call: String): String {
        val answer = URL(url.replace("/web/checkout?", "/web/checkout/approve?")).readText()
        assertTrue(answer, answer.contains("androidMetro.$call('"))
        return answer.substringAfter("$call('").substringBefore("'")
    }

    @Test
    fun payAloneTakesNoPaymentAndLeavesTheUserUnpaid() {
        val (url, html, bridge) = checkout()
        bridge.payFailure(pay(url, "payFailure"))

        assertNull(shadowOf(html).nextStartedActivity)
        assertFalse(html.isFinishing)
        assertFalse(VpnDataStore.vipCanUsed())
        assertNull(server.lastLogged("paid " + url.substringAfter("sub=")))
    }

    @Test
    fun anApprovedCheckoutMakesTheUserVipAndTheSamePlanIsNotSoldAgain() {
        val (url, html, bridge) = checkout()
        server.approveCheckout(url.substringAfter("sub="))
        bridge.paySuccessFromPayPal(pay(url, "paySuccessFromPayPal"))
        Backend.await("success page") { shadowOf(html).peekNextStartedActivity()?.component?.className == SubSuccessActivity::class.java.name }
        assertEquals(100001, shadowOf(html).nextStartedActivity.getIntExtra("from", 0))
        assertTrue(VpnDataStore.vipCanUsed())

        // Signed in now with that plan: the page's button checks it, and the app's "already bought" message ends the wait.
        val plans = page.get().supportFragmentManager.fragments.filterIsInstance<SubscriptionFragment>().single()
        plans.binding.btnToSub.performClick()
        val fm = page.get().supportFragmentManager
        Backend.await("already bought") { fm.findFragmentByTag("OLD_ALREADY_BUY") != null }
        val dialog = fm.findFragmentByTag("OLD_ALREADY_BUY") as ErrorDialogFragment
        assertEquals(app.getString(R.string.dialog_paypal_check_failure_content_one), dialog.binding.messageText.text.toString())
        assertNull(plans.childFragmentManager.findFragmentByTag(LoadingDialog.TAG))
    }

    private fun <T> android.view.View.findViewsOf(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsOf(type) } } ?: emptyList()
}
