package com.beldera.security.vpn.view

import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.settings.AppSettings
import app.settings.DataStoreUtil
import app.welcome.WelcomeFirstFragment
import app.welcome.WelcomeSecondFragment
import app.welcome.WelcomeThirdFragment
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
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
import java.time.Duration

/**
 * The start jobs as the launcher runs them, on the manifest's Application: the guide pages of a
 * first launch, a returning user, and Back on the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /** A fresh install: its own settings file, and no account or banner state left in memory by other tests. */
    @Before
    fun freshInstall() {
        val app = RuntimeEnvironment.getApplication()
        DataStoreUtil.init(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("start_jobs_" + System.nanoTime()) })
        VpnDataStore.myToken = ""
        VpnDataStore.limitBannerEndTime = -100L
        VpnDataStore.gotoSignPageFlag.set(false)
        MainActivity.firstLaunchFlag.set(true)
    }

    /** Runs the main looper (the pages' animations, the app's coroutines) until [next] gives a value. */
    private fun <T : Any> await(what: String, next: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            next()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun page(welcome: WelcomeActivity) = welcome.supportFragmentManager.findFragmentById(R.id.fl_content)

    @Test
    fun firstLaunchShowsTheGuidePagesThenTheMainScreenWithTheSubscriptionOffer() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        await("guide page 1") { page(welcome) as? WelcomeFirstFragment }.binding.btn.performClick()
        await("guide page 2") { page(welcome) as? WelcomeSecondFragment }.binding.btn.performClick()
        await("guide page 3") { page(welcome) as? WelcomeThirdFragment }.binding.btn.performClick()

        val main = await("the main screen") { shadowOf(welcome).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(0, main.getIntExtra("KEY_SUB_FROM_TYPE", -1))
        assertFalse(AppSettings.isNewUser)

        val mainActivity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val offer = await("the subscription offer") { shadowOf(mainActivity).nextStartedActivity }
        assertEquals(SubscriptionActivity::class.java.name, offer.component?.className)
    }

    @Test
    fun aReturningUserLandsOnTheMainScreen() {
        AppSettings.saveNewUser(false)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        val main = await("the main screen") { shadowOf(welcome).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertNull(page(welcome))
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun backOnTheMainScreenGoesToTheHomeScreen() {
        AppSettings.saveNewUser(false)
        val mainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (shadowOf(mainActivity).nextStartedActivity != null) continue

        mainActivity.onBackPressed()

        val home = shadowOf(mainActivity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(mainActivity.isFinishing)
    }
}
