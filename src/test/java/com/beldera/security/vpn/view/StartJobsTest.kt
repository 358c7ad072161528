/*
 * Walks the launcher's first screens under Robolectric: WelcomeActivity's guide pages or its
 * direct hand-off to MainActivity, the subscription offer MainActivity starts, Back on the main
 * screen, and the upgrade dialog that depends on the version Backend.server reports. Each test
 * starts from the state freshInstall sets, builds activities with Robolectric and reads the
 * intents they start through their shadows. await pumps the main looper until an expected
 * fragment, intent or log entry shows up. Settings a screen reads at start, such as the new-user
 * flag, are saved before that screen is built.
 */
package com.beldera.security.vpn.view

import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.account.Backend
import app.index.HomeFragment
import app.servers.UpgradeChecker
import app.settings.AppSettings
import app.settings.DataStoreUtil
import app.subscription.countdown.SubscriptionFragment
import app.welcome.WelcomeFirstFragment
import app.welcome.WelcomeSecondFragment
import app.welcome.WelcomeThirdFragment
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import dialog.UpgradeDialog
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
import org.robolectric.android.controller.ActivityController
import xyz.security.vpn.android.metro.R
import java.time.Duration

/**
 * The start jobs as the launcher runs them, on the manifest's Application: the guide pages of a
 * first launch, a returning user, Back on the main screen, and the upgrade offer at start.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /** A fresh install: its own settings file, and no account or banner state left in memory by other tests. */
    @Before
    fun freshInstall() {
        val app = RuntimeEnvironment.getApplication()
        // Each test gets a settings file with a unique name from System.nanoTime, so values an
        // earlier test saved, such as saveNewUser(false), are not in the file this test starts
        // with.
        DataStoreUtil.init(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("start_jobs_" + System.nanoTime()) })
        // These static fields outlive a single test in the same process, so each is set back
        // before any activity reads it.
        VpnDataStore.myToken = ""
        VpnDataStore.limitBannerEndTime = -100L
        VpnDataStore.gotoSignPageFlag.set(false)
        MainActivity.firstLaunchFlag.set(true)
    }

    /** Runs the main looper (the pages' animations, the app's coroutines) until [next] gives a value. */
    private fun <T : Any> await(what: String, next: () -> T?): T {
        // The deadline is 15 s of wall-clock time. idleFor moves the looper's simulated clock 250
        // ms per round, so delayed posts and animations run. The real 20 ms sleep gives work on
        // other threads time to advance between polls.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            next()?.let { return it }
            // The check comes after the poll, so a value that appears on the last round is still
            // returned. A timeout throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Gives whichever fragment currently fills fl_content, or null when none has been added.
     */
    private fun page(welcome: WelcomeActivity) = welcome.supportFragmentManager.findFragmentById(R.id.fl_content)

    @Test
    fun firstLaunchShowsTheGuidePagesThenTheMainScreenWithTheSubscriptionOffer() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The as? cast keeps await polling until the expected page has replaced the previous one.
        // Each page's button moves the guide on to the next page.
        await("guide page 1") { page(welcome) as? WelcomeFirstFragment }.binding.btn.performClick()
        await("guide page 2") { page(welcome) as? WelcomeSecondFragment }.binding.btn.performClick()
        await("guide page 3") { page(welcome) as? WelcomeThirdFragment }.binding.btn.performClick()

        // nextStartedActivity hands back the next recorded intent and consumes it.
        val main = await("the main screen") { shadowOf(welcome).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, main.getIntExtra("KEY_SUB_FROM_TYPE", -1))
        assertFalse(AppSettings.isNewUser)

        // Building MainActivity from the intent the welcome screen sent gives it the same extras a
        // device would deliver.
        val mainActivity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val offer = await("the subscription offer") { shadowOf(mainActivity).nextStartedActivity }
        assertEquals(SubscriptionActivity::class.java.name, offer.component?.className)
        // The offer's free-trial tip is hidden, and its switch with it.
        val plans = Robolectric.buildActivity(SubscriptionActivity::class.java, offer).setup().get().supportFragmentManager.fragments.filterIsInstance<SubscriptionFragment>().single()
        assertFalse(plans.binding.autoSwitch.isShown)
    }

    @Test
    fun aReturningUserLandsOnTheMainScreen() {
        // The flag must be saved before WelcomeActivity is built, because the screen decides on
        // its path while it starts.
        AppSettings.saveNewUser(false)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        val main = await("the main screen") { shadowOf(welcome).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // No guide page was ever added, and the welcome screen finishes itself after forwarding.
        assertNull(page(welcome))
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun backOnTheMainScreenGoesToTheHomeScreen() {
        AppSettings.saveNewUser(false)
        val mainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains every intent MainActivity started during setup, such as the subscription offer,
        // so the next intent read is the one Back starts.
        while (shadowOf(mainActivity).nextStartedActivity != null) continue

        mainActivity.onBackPressed()

        val home = shadowOf(mainActivity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        // Back starts the home screen and leaves MainActivity alive rather than finishing it.
        assertFalse(mainActivity.isFinishing)
    }

    @Test
    fun theMainScreenOffersAnUpgradeOnlyForANewerVersion() {
        AppSettings.saveNewUser(false)
        val server = Backend.server
        /** A start of the app (its upgrade check runs once a process): the main screen once the stand-in answered the check. */
        fun started(): ActivityController<MainActivity> {
            // Setting the static field instance to null by reflection makes the next MainActivity
            // create a new UpgradeChecker, so this start runs its own check.
            UpgradeChecker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            // Only log entries added after this count are searched, so an earlier start's check
            // can't satisfy the wait.
            val checks = server.log.size
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            await("upgrade check") { server.log.drop(checks).firstOrNull { it.startsWith("upgrade check ") } }
            return main
        }
        fun home(main: ActivityController<MainActivity>) = main.get().supportFragmentManager.findFragmentById(R.id.fl_content) as HomeFragment

        // A latest version of 0 is never newer than the installed app, so no dialog may appear.
        server.latestVersionCode = 0
        val current = started()
        // One second of looper time gives a dialog the chance to appear before its absence is
        // asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(home(current).childFragmentManager.findFragmentByTag("UpgradeDialog"))
        // The screen goes away as on a device, so the app's shared LiveData drop its observers.
        current.pause().stop().destroy()

        // 30510 must be above the app's own version code for the dialog to be offered.
        server.latestVersionCode = 30510
        val newer = home(started())
        // The dialog is looked for by its tag in the home fragment's child manager. If it never
        // appears, the test fails on the timeout.
        await("upgrade dialog") { newer.childFragmentManager.findFragmentByTag("UpgradeDialog") as? UpgradeDialog }
    }
}
