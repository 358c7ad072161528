package app.account

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import account.PaymentViewModel
import androidx.recyclerview.widget.RecyclerView
import app.device.ServiceLocator
import app.settings.AppSettings
import app.subscription.countdown.CountdownTimerFragment
import app.subscription.countdown.SubscriptionFragment
import app.web.bridge.WebPayBridge
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import com.beldera.security.vpn.view.sub.activity.LimitTimeSubActivity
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

    /** Opens the subscription page, lets [choose] pick in its plan grid, taps its button; gives the checkout intent it starts. */
    private fun checkoutIntent(choose: (RecyclerView) -> Unit = {}): Intent {
        val plans = page.setup().get().supportFragmentManager.fragments.filterIsInstance<SubscriptionFragment>().single()
        Backend.await("plans listed") { (plans.binding.rvSubItems.adapter?.itemCount ?: 0) > 0 }
        choose(plans.binding.rvSubItems)
        plans.binding.btnToSub.performClick()
        Backend.await("checkout opened") { shadowOf(page.get()).peekNextStartedActivity()?.component?.className == SubHtmlActivity::class.java.name }
        return shadowOf(page.get()).nextStartedActivity.also {
            assertTrue(it.getStringExtra("KEY_HTML_URL")!!.startsWith(server.baseUrl() + "/web/checkout?sub="))
        }
    }

    /** Taps the subscription page's button; gives the checkout's URL and the checkout page with its bridge. */
    private fun checkout(): Triple<String, SubHtmlActivity, WebPayBridge> {
        val checkout = checkoutIntent()
        val url = checkout.getStringExtra("KEY_HTML_URL")!!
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

    /** A plan row's visible words, and whether it shows as chosen. */
    private fun RecyclerView.row(position: Int): Pair<List<String>, Boolean> = findViewHolderForAdapterPosition(position)!!.itemView.let { item ->
        item.findViewsOf(TextView::class.java).filter { it.visibility == View.VISIBLE }.map { it.text.toString() } to item.findViewById<View>(R.id.layout_bg).isSelected
    }

    @Test
    fun theGridShowsOneMonthThenTwelveMonthsChosenAndATapOnOneMonthBuysIt() {
        val url = checkoutIntent { grid ->
            Backend.await("two plans shown") { grid.findViewHolderForAdapterPosition(1) != null }
            val (month, year) = grid.row(0) to grid.row(1)
            assertTrue("$month", "1 Month" in month.first && !month.second)
            assertTrue("$year", "12 Months" in year.first && "\$119.88" in year.first && year.second)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            Backend.await("1 Month chosen") { grid.row(0).second && !grid.row(1).second }
        }.getStringExtra("KEY_HTML_URL")!!
        val sub = url.substringAfter("sub=")
        assertEquals("checkout $sub xyz.metrovpn.monthly", server.lastLogged("checkout $sub"))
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

    @Test
    fun aSecondTapOnTheOfferWhileItsWaitShowsAddsNoSecondWaitAndTheAnswersCloseIt() {
        val asked = server.log.count { it.startsWith("checkout ") }
        // The app has the PayPal plans stored when it shows the offer.
        ServiceLocator.provideViewModelFactory(app).create(PaymentViewModel::class.java).getSkuIdListFromMetroByPayPal()
        Backend.await("PayPal plans") { AppSettings.instance.subListByPaypal.itsPaypalSubListStoreProducts?.isNotEmpty() == true }
        val offer = Robolectric.buildActivity(LimitTimeSubActivity::class.java).setup().get()
        val timer = offer.supportFragmentManager.fragments.filterIsInstance<CountdownTimerFragment>().single()
        // The second tap comes once the wait is up, before the first checkout's answer.
        repeat(2) {
            timer.binding.clTimerContainer.performClick()
            timer.childFragmentManager.executePendingTransactions()
        }
        assertEquals(1, timer.childFragmentManager.fragments.count { it is LoadingDialog })
        Backend.await("both checkouts asked") { server.log.count { it.startsWith("checkout ") } == asked + 2 }
        val answered = System.currentTimeMillis() + 500
        Backend.await("their answers") { System.currentTimeMillis() > answered && shadowOf(offer).peekNextStartedActivity() != null }
        assertNull(timer.childFragmentManager.findFragmentByTag(LoadingDialog.TAG))
    }

    private fun <T> android.view.View.findViewsOf(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsOf(type) } } ?: emptyList()
}
