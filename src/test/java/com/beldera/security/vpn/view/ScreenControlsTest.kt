/*
 * Opens every activity in the manifest and reports any visible view with a click listener that
 * lays out at zero width or height. callers gives each activity a bare intent, replaced where real
 * callers pass extras; the test starts each one with Robolectric and hands it to check, which runs
 * the main looper, lays out, draws, saves a PNG and returns fault lines. Faults from every screen,
 * thrown exceptions included, are joined and compared with an empty string, so one failure message
 * lists them all.
 */
package com.beldera.security.vpn.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.account.Backend
import app.servers.HomeRepository
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.html.activity.DevicesManageActivity
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import com.beldera.security.vpn.view.html.activity.SubHtmlActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import com.beldera.security.vpn.view.sub.activity.SubSuccessActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Each activity of the manifest, opened as the app opens it (the extras its callers give, a
 * signed-out user, the backend stand-in), laid out at 1080x2160 after the main looper ran its
 * animations in real time: every visible view with a click listener has a size on screen.
 * Each screen is also drawn to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class ScreenControlsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The intents the app's callers build, by activity; more than one where callers open other pages. */
    private fun callers(): Map<String, List<Pair<String, Intent>>> {
        fun open(cls: Class<out Activity>) = Intent(app, cls)
        val cases = mutableMapOf<String, List<Pair<String, Intent>>>()
        // Each manifest activity first gets a bare intent named by its simple class name; the
        // entries below replace those whose screens need extras.
        for (name in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.map { it.name })
            cases[name] = listOf(name.substringAfterLast('.') to Intent().setClassName(app, name))
        // One case per page_from value, named like AccountSettingActivity-account_setting.
        cases[AccountSettingActivity::class.java.name] = listOf("account_setting", "password_setting", "restore_setting")
            .map { "AccountSettingActivity-$it" to open(AccountSettingActivity::class.java).putExtra("page_from", it) }
        cases[SignActivity::class.java.name] = listOf(1, 2)
            .map { "SignActivity-$it" to open(SignActivity::class.java).putExtra("KEY_SIGN_TYPE", it) }
        // Level 0 adds no type extra; that plain settings page is the one the test later walks
        // through its sub pages.
        cases[SettingsActivity::class.java.name] = listOf(0, SettingsActivity.LEVEL_MY_ACCOUNT, SettingsActivity.LEVEL_NETWORK_SETTINGS)
            .map { "SettingsActivity-$it" to open(SettingsActivity::class.java).apply { if (it > 0) putExtra("type", it) } }
        cases[SubscriptionActivity::class.java.name] = listOf("SubscriptionActivity" to open(SubscriptionActivity::class.java).putExtra("KEY_SUB_FROM_TYPE", 0))
        cases[SubSuccessActivity::class.java.name] = listOf("SubSuccessActivity" to open(SubSuccessActivity::class.java)
            .putExtra("from", 100001).putExtra("isFreeTrail", false).putExtra("productId", "no_id"))
        cases[HtmlActivity::class.java.name] = listOf("HtmlActivity" to open(HtmlActivity::class.java).putExtra("KEY_HTML_URL", AppConfig.wishListUrl))
        cases[SubHtmlActivity::class.java.name] = listOf("SubHtmlActivity" to open(SubHtmlActivity::class.java).putExtra("KEY_HTML_URL", AppConfig.baseUrl + "web/checkout?plan=xyz.metrovpn.monthly"))
        cases[DevicesManageActivity::class.java.name] = listOf("DevicesManageActivity" to open(DevicesManageActivity::class.java).putExtra("url", AppConfig.manageDevicesUrl))
        return cases
    }

    @Test
    fun everyVisibleTappableViewHasASize() {
        Backend.server
        // A signed-out user: no user info, an empty token and logoutToPage false.
        runBlocking { VpnDataStore.saveUserInfo(null) }
        VpnDataStore.myToken = ""
        HomeRepository.instance.logoutToPage.value = false
        // A bound VPN service for the screens that use it, destroyed after the loop.
        val service = Backend.vpnService()
        val faults = mutableListOf<String>()
        for ((name, intent) in callers().values.flatten()) {
            // A screen that throws becomes one fault line and the loop goes on to the next.
            runCatching {
                @Suppress("UNCHECKED_CAST")
                val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                val activity = controller.setup().get()
                faults += check(name, activity)
                // The settings rows open their sub pages in this activity.
                if (activity is SettingsActivity && !intent.hasExtra("type"))
                    // Each level from LEVEL_MY_GENERAL through LEVEL_NETWORK_SETTINGS, both
                    // included, is opened in place and checked under its own name.
                    for (level in SettingsActivity.LEVEL_MY_GENERAL..SettingsActivity.LEVEL_NETWORK_SETTINGS) {
                        activity.changePage(level)
                        faults += check("SettingsActivity-page$level", activity)
                    }
                // Ends each screen's lifecycle before the next one is built.
                controller.pause().stop().destroy()
            }.onFailure { faults += "$name: $it" }
        }
        service.destroy()
        assertEquals("", faults.joinToString("\n"))
    }

    /** Runs the main looper in real time for two seconds, lays the window out at 1080x2160, draws it and names each tappable view of no size. */
    private fun check(name: String, activity: Activity): List<String> {
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val root = activity.window.decorView
        // EXACTLY forces 1080x2160 pixels, the w360dp-h720dp screen at xxhdpi's 3x density: 360 x
        // 3 = 1080 and 720 x 3 = 2160.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2160)
        val bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // The path is relative to the working directory the tests run in.
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return tappable(root).filter { it.width == 0 || it.height == 0 }.map {
            // The resource entry name where the id resolves, the raw number where it doesn't, and
            // "no id" for NO_ID.
            val id = if (it.id != View.NO_ID) runCatching { it.resources.getResourceEntryName(it.id) }.getOrDefault("${it.id}") else "no id"
            "$name: ${it.javaClass.simpleName} #$id is ${it.width}x${it.height}"
        }
    }

    /**
     * Depth first: an invisible view is dropped with all its children, which can't show either; a
     * visible view is kept when it has click listeners, and its children are searched in turn.
     */
    private fun tappable(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList() else
        (if (view.hasOnClickListeners()) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tappable(g.getChildAt(it)) } } ?: emptyList())
}
