/*
 * Builds each page activity from an Intent carrying its address, finds its WebView by walking the
 * view tree, and waits until the shadow's lastLoadedUrl matches. It then calls the shadow's
 * WebViewClient directly to report errors or to ask about navigation. Link tests click rows or
 * ClickableSpans, build HtmlActivity from the intent the page started, and compare tv_tab_title
 * with the expected string. The Robolectric WebView runs no page script, so the bridge object is
 * fetched from the shadow and called by hand.
 */
package com.beldera.security.vpn.view.html

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import account.BillingViewModel
import app.account.Backend
import app.device.ServiceLocator
import app.proxy.filter.AboutFragment
import app.proxy.filter.SettingsFragment
import app.servers.ConnectivityMonitor
import app.settings.AppSettings
import app.subscription.countdown.LimitTimeSubGoogleFragment
import app.web.bridge.WebPayBridge
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sub.activity.LimitTimeSubActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.security.vpn.android.metro.R
import java.net.URL

/**
 * A web page in HtmlActivity: the About page's links, and the Terms and Privacy links of the account and subscription pages, open it with their titles; the wishlist page of the backend stand-in is loaded by the WebView,
 * and the page's call on the androidMetro bridge, once the wish is sent, closes the activity. A page's failures as its WebView reports them: in
 * HtmlActivity a failed image leaves the page; in SubHtmlActivity the page's own failure shows the error page, whose reload loads it again.
 * A devices page (DevicesManageActivity) follows its own links and opens a link to another site outside.
 */
@RunWith(RobolectricTestRunner::class)
class HtmlActivityTest {
    @Test
    fun theWishlistPageLoadsAndItsBridgeClosesIt() {
        // Backend.server is read before the address, so the server is initialised before
        // AppConfig.wishListUrl is taken.
        val url = Backend.server.let { AppConfig.wishListUrl }
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(HtmlActivity::class.java,
            Intent(app, HtmlActivity::class.java).putExtra("KEY_HTML_URL", url)).setup().get()
        // single() fails if the layout holds no WebView or more than one.
        val webView = page.window.decorView.webViews().single()
        Backend.await("page loaded") { shadowOf(webView).lastLoadedUrl == url }

        // The page's form sends the wish; the stand-in's answer calls the bridge to close the page.
        val sent = URL("$url/send?city=Lisbon").readText()
        assertEquals("wish Lisbon", Backend.server.lastLogged("wish"))
        assertTrue(sent, sent.contains("window.androidMetro.finishWishlist()"))
        (shadowOf(webView).getJavascriptInterface("androidMetro") as WebPayBridge).finishWishlist()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aMissingImageOnThePageLeavesThePageShown() {
        val url = Backend.server.let { AppConfig.wishListUrl }
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(HtmlActivity::class.java,
            Intent(app, HtmlActivity::class.java).putExtra("KEY_HTML_URL", url)).setup().get()
        val webView = page.window.decorView.webViews().single()
        Backend.await("page loaded") { shadowOf(webView).lastLoadedUrl == url }
        // The WebView reports each resource of the page that fails, here an image that answers 404.
        shadowOf(webView).webViewClient.onReceivedHttpError(webView, request("$url/logo.png", false), WebResourceResponse("image/png", null, 404, "Not Found", emptyMap(), null))
        // No other address was loaded, so the page stays as it was.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aSubscriptionPageThatFailsShowsTheErrorPageAndItsReloadLoadsItAgain() {
        val url = Backend.server.let { AppConfig.wishListUrl }
        val app = RuntimeEnvironment.getApplication()
        // The activity is built only after ConnectivityMonitor reports a network.
        Backend.await("network") { ConnectivityMonitor.instance.networkAvailable() }
        val page = Robolectric.buildActivity(SubHtmlActivity::class.java,
            Intent(app, SubHtmlActivity::class.java).putExtra("KEY_HTML_URL", url)).setup().get()
        val webView = page.window.decorView.webViews().single()
        Backend.await("page loaded") { shadowOf(webView).lastLoadedUrl == url }
        val client = shadowOf(webView).webViewClient
        val error = page.findViewById<View>(R.id.layout_error)
        // A 500 on the main-frame request is a failure of the page itself, so the error layout is
        // shown.
        client.onReceivedHttpError(webView, request(url, true), WebResourceResponse("text/html", null, 500, "Server Error", emptyMap(), null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, error.visibility)
        page.findViewById<View>(R.id.btn_to_re_load).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, error.visibility)
        // Reloading hides the error layout and loads the same address again.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The network fails while the page loads.
        client.onReceivedError(webView, request(url, true), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        assertEquals(View.VISIBLE, error.visibility)
    }

    @Test
    fun aDevicesPageKeepsItsOwnLinksAndOpensALinkToAnotherSiteOutside() {
        val url = Backend.server.let { AppConfig.manageDevicesUrl + "none" }
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(DevicesManageActivity::class.java,
            Intent(app, DevicesManageActivity::class.java).putExtra("url", url)).setup().get()
        val webView = page.window.decorView.webViews().single()
        Backend.await("page loaded") { shadowOf(webView).lastLoadedUrl == url }
        val client = shadowOf(webView).webViewClient
        // false lets the WebView load an address on the same server itself. true means the
        // activity handles the link itself, starting an outside activity whose data is that
        // address.
        assertFalse(client.shouldOverrideUrlLoading(webView, Backend.server.baseUrl() + "/web/devices/remove?token=none&device=a"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/help"))
        assertEquals("https://other.example/help", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun eachAboutLinkOpensAPageWithItsTitle() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        (settings.supportFragmentManager.findFragmentById(R.id.fl_content) as SettingsFragment).binding.layoutAbout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val about = settings.supportFragmentManager.findFragmentById(R.id.fl_content) as AboutFragment
        val links = listOf(about.binding.rvSub to R.string.subscription_info, about.binding.rvTerms to R.string.terms_of_service,
            about.binding.rvPrivacy to R.string.privacy_policy)
        for ((row, title) in links) {
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Each row starts HtmlActivity from the settings screen. The started intent is built
            // into a real activity so its title can be read.
            val page = Robolectric.buildActivity(HtmlActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
            assertEquals(page.getString(title), page.findViewById<TextView>(R.id.tv_tab_title).text.toString())
        }
    }

    @Test
    fun eachTermsAndPrivacyLinkOpensAPageWithItsTitle() {
        // Only reading Backend.server, so it is initialised before the pages below request
        // anything.
        Backend.server
        val app = RuntimeEnvironment.getApplication()
        val pages = listOf<FragmentActivity>(
            Robolectric.buildActivity(AccountSettingActivity::class.java, Intent(app, AccountSettingActivity::class.java).putExtra("page_from", "account_setting")).setup().get(),
            Robolectric.buildActivity(SubscriptionActivity::class.java, Intent(app, SubscriptionActivity::class.java).putExtra("KEY_SUB_FROM_TYPE", 1)).setup().get(),
            Robolectric.buildActivity(LimitTimeSubActivity::class.java).setup().get(),
            // A Google Play build fetches its plans and shows LimitTimeSubGoogleFragment in the same activity in its place.
            Robolectric.buildActivity(LimitTimeSubActivity::class.java).setup().get().apply {
                // runBlocking waits for the plan fetch itself. The await below then polls until
                // the fetched Google products are stored.
                runBlocking { ViewModelProvider(this@apply, ServiceLocator.provideViewModelFactory(app))[BillingViewModel::class.java].getSkuIdListFromMetroByGoogle() }
                Backend.await("Google plans") { AppSettings.instance.subListByGoogle.itsGoogleSubListStoreProducts != null }
                // commitNow applies the replacement at once, so the fragment is in fl_content when
                // the loop looks it up.
                supportFragmentManager.beginTransaction().replace(R.id.fl_content, LimitTimeSubGoogleFragment()).commitNow()
            })
        // The title strings are collected into a set, so the result can be compared without regard
        // to order.
        val titles = listOf(R.string.terms_of_service, R.string.privacy_policy).map { app.getString(it) }.toSet()
        for (page in pages) {
            val name = page.supportFragmentManager.findFragmentById(R.id.fl_content)!!.javaClass.simpleName
            var links = emptyList<Pair<TextView, ClickableSpan>>()
            // links is reassigned inside the poll, so the list that met the check is the one used
            // afterwards. The wait ends only when exactly two ClickableSpans are found.
            Backend.await("links on $name") { links = page.window.decorView.links(); links.size == 2 }
            val opened = links.map { (view, span) ->
                span.onClick(view)
                val html = Robolectric.buildActivity(HtmlActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
                val title = html.findViewById<TextView>(R.id.tv_tab_title).text.toString()
                // The span's own text, from its start to its end, must contain the title of the
                // page it opened.
                val link = (view.text as Spanned).let { it.substring(it.getSpanStart(span), it.getSpanEnd(span)) }
                assertTrue("$name: $link opens $title", title in titles && link.contains(title))
                title
            }
            // With exactly two links and a result equal to both titles, each title was opened
            // exactly once.
            assertEquals(name, titles, opened.toSet())
        }
    }

    /**
     * Walks the tree depth first and collects every ClickableSpan in each TextView's Spanned text.
     * Plain text and views that are neither TextView nor ViewGroup add nothing.
     */
    private fun View.links(): List<Pair<TextView, ClickableSpan>> =
        if (this is TextView) (text as? Spanned)?.let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).map { this to it } } ?: emptyList()
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).links() } } ?: emptyList()

    /** A GET of [url] as the WebView hands it to its client. */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(url)
        // Marks whether the request is for the page itself or for one of its resources. The
        // activities above treat the two cases differently.
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Depth-first search that stops at a WebView and does not look inside it.
     */
    private fun View.webViews(): List<WebView> =
        if (this is WebView) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).webViews() } } ?: emptyList()
}
