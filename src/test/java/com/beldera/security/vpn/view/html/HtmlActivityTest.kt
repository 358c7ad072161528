package com.beldera.security.vpn.view.html

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.account.Backend
import app.proxy.filter.AboutFragment
import app.proxy.filter.SettingsFragment
import app.web.bridge.WebPayBridge
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import config.AppConfig
import org.junit.Assert.assertEquals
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
 * A web page in HtmlActivity: the About page's links open it with their titles; the wishlist page of the backend stand-in is loaded by the WebView,
 * and the page's call on the androidMetro bridge, once the wish is sent, closes the activity.
 */
@RunWith(RobolectricTestRunner::class)
class HtmlActivityTest {
    @Test
    fun theWishlistPageLoadsAndItsBridgeClosesIt() {
        val url = Backend.server.let { AppConfig.wishListUrl }
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(HtmlActivity::class.java,
            Intent(app, HtmlActivity::class.java).putExtra("KEY_HTML_URL", url)).setup().get()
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
            val page = Robolectric.buildActivity(HtmlActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
            assertEquals(page.getString(title), page.findViewById<TextView>(R.id.tv_tab_title).text.toString())
        }
    }

    private fun View.webViews(): List<WebView> =
        if (this is WebView) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).webViews() } } ?: emptyList()
}
