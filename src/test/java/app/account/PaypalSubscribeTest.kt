package app.account

import android.content.Intent
import android.webkit.WebView
import app.subscription.countdown.SubscriptionFragment
import app.web.bridge.WebPayBridge
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import com.beldera.security.vpn.view.sub.activity.SubSuccessActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Subscribing through PayPal as the app joins it: the subscription page lists the stand-in's plans,
 * its button opens the plan's checkout URL in SubHtmlActivity, and the page's success call on the
 * androidMetro bridge shows SubSuccessActivity with the VIP the stand-in granted.
 */
@RunWith(RobolectricTestRunner::class)
class PaypalSubscribeTest {
    @Test
    fun subscribeThroughPaypal() {
        val server = Backend.server
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(SubscriptionActivity::class.java,
            Intent(app, SubscriptionActivity::class.java).putExtra("KEY_SUB_FROM_TYPE", 4)).setup().get()
        val plans = page.supportFragmentManager.fragments.filterIsInstance<SubscriptionFragment>().single()
        Backend.await("plans listed") { (plans.binding.rvSubItems.adapter?.itemCount ?: 0) > 0 }

        plans.binding.btnToSub.performClick()
        Backend.await("checkout opened") { shadowOf(page).peekNextStartedActivity()?.component?.className == SubHtmlActivity::class.java.name }
        val checkout = shadowOf(page).nextStartedActivity
        val url = checkout.getStringExtra("KEY_HTML_URL")!!
        assertTrue(url, url.startsWith(server.baseUrl() + "/web/checkout?sub="))

        // The buyer pays on the checkout page; its answer calls the bridge with the account.
        val paid = URL(url.replace("/web/checkout?", "/web/checkout/approve?")).readText()
        val data = paid.substringAfter("paySuccessFromPayPal('").substringBefore("'")
        val html = Robolectric.buildActivity(SubHtmlActivity::class.java, checkout).setup().get()
        val webView = html.window.decorView.findViewsOf(WebView::class.java).single()
        Backend.await("bridge") { shadowOf(webView).getJavascriptInterface("androidMetro") != null }
        (shadowOf(webView).getJavascriptInterface("androidMetro") as WebPayBridge).paySuccessFromPayPal(data)

        Backend.await("success page") { shadowOf(html).peekNextStartedActivity()?.component?.className == SubSuccessActivity::class.java.name }
        assertEquals(100001, shadowOf(html).nextStartedActivity.getIntExtra("from", 0))
        assertTrue(VpnDataStore.vipCanUsed())
    }

    private fun <T> android.view.View.findViewsOf(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsOf(type) } } ?: emptyList()
}
