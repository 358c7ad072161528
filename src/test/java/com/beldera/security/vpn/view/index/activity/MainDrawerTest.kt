/*
 * Robolectric tests that drive MainActivity's home page and its side drawer by clicking views and
 * checking the Intent each click starts. Each test gets a new activity from the controller;
 * @Before creates it and clears the intents started while it opened, so next() returns only the
 * intent the click caused. The tests share state through VpnDataStore, AppSettings and
 * HomeRepository singletons. Each stored VIP is awaited through AppSettings before the screen
 * reads it, and @After clears it again so the next test starts signed out.
 */
package com.beldera.security.vpn.view.index.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.Backend
import app.index.HomeFragment
import app.model.NamedIcon
import app.servers.HomeRepository
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.UpgradeInfo
import com.beldera.security.vpn.data.model.user.UserInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import com.beldera.security.vpn.view.account.activity.AccountSettingActivity
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.personal.activity.PersonalActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import com.beldera.security.vpn.view.sign.activity.SignActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.beldera.security.vpn.view.wel.activity.WelcomeActivity
import com.drake.brv.utils.models
import config.AppConfig
import dialog.ErrorDialogFragment
import dialog.UpgradeDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import personal.PersonalFragment
import xyz.security.vpn.android.metro.R
import java.time.Duration

/** The main screen's drawer and the personal page, opened from the home screen. */
@RunWith(RobolectricTestRunner::class)
class MainDrawerTest {

    /**
     * Advances the main looper eight times by 250 ms, two seconds of virtual time, so posted and
     * delayed UI work and LiveData deliveries run before any assertion.
     */
    private fun idle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }

    /**
     * JUnit makes a new test instance per test, so each test builds its own MainActivity here.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var main: MainActivity

    /**
     * The cast fails the test at once if fl_content holds anything other than the home page.
     */
    private fun home() = main.supportFragmentManager.findFragmentById(R.id.fl_content) as HomeFragment

    /**
     * Clicks, settles, then takes the intent off the started-activity queue, so the next call sees
     * the next launch rather than this one.
     */
    private fun next(click: View): Intent {
        click.performClick()
        idle()
        return shadowOf(main).nextStartedActivity
    }

    @Before
    fun showTheMainScreen() {
        main = controller.setup().get()
        idle()
        // Empties the started-activity queue; the loop ends when the queue is empty.
        while (shadowOf(main).nextStartedActivity != null) continue
    }

    /** The screen goes away as on a device, so the app's shared LiveData drop its observers. */
    @After
    fun closeAndSignOut() {
        // The activity is destroyed before the VIP is cleared, so the closing screen's observers
        // never see the change.
        controller.destroy()
        VpnDataStore.saveVipInfo(null)
        // Waits until AppSettings also reports no VIP, so the next test's screen starts signed
        // out.
        Backend.await("VIP gone") { AppSettings.getVipInfo() == null }
    }

    @Test
    fun eachDrawerItemOfASignedOutUserOpensItsTarget() {
        // One app on the device takes shared text.
        val chat = ComponentName("com.example.chat", "com.example.chat.ShareActivity")
        // Registers one ACTION_SEND text/plain activity, so the share item's chooser has a target
        // to offer.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.addActivityIfNotPresent(chat)
        pm.addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })

        home().binding.ivNav.performClick()
        idle()
        val menu = main.findViewById<RecyclerView>(R.id.rv_slide_menu_list)
        // The nav button opens the drawer through the view model's isShowNav flag, not only
        // through the view.
        assertTrue(main.mainViewModel.isShowNav.value == true)
        val labels = menu.models!!.map { (it as NamedIcon).name }
        // The order is checked as well as the set, because item() finds each row by the label's
        // index in this list.
        assertEquals(listOf(R.string.slider_settings, R.string.slider_restore, R.string.slider_support, R.string.slider_share,
            R.string.slider_invite_friend, R.string.slider_facebook).map(main::getString),
            labels)

        // Scrolls first so the RecyclerView lays out the row's holder; then it checks the row's
        // text before clicking, so a wrong position fails here.
        fun item(label: Int): Intent {
            val position = labels.indexOf(main.getString(label))
            menu.scrollToPosition(position)
            idle()
            val row = menu.findViewHolderForAdapterPosition(position)!!.itemView
            assertEquals(main.getString(label), row.findViewById<TextView>(R.id.menu_name).text.toString())
            return next(row)
        }
        assertEquals(SettingsActivity::class.java.name, item(R.string.slider_settings).component?.className)
        item(R.string.slider_restore).let {
            assertEquals(AccountSettingActivity::class.java.name, it.component?.className)
            assertEquals("restore_setting", it.getStringExtra("page_from"))
        }
        assertEquals(FAQActivity::class.java.name, item(R.string.slider_support).component?.className)
        item(R.string.slider_share).let {
            // Share wraps the ACTION_SEND intent in a chooser; the shared text has to end with
            // AppConfig.share.
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val share = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(AppConfig.share))
        }
        assertEquals("https://my.app.example/refer-a-friend", item(R.string.slider_invite_friend).dataString)
        assertEquals(AppConfig.faceBookUrl, item(R.string.slider_facebook).dataString)

        // A signed-out user's VIP center goes to sign-in, with KEY_SIGN_TYPE 1.
        next(main.findViewById(R.id.layout_vip_center)).let {
            assertEquals(SignActivity::class.java.name, it.component?.className)
            assertEquals(1, it.getIntExtra("KEY_SIGN_TYPE", -1))
        }
        val links = listOf(R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5).map { next(main.findViewById(it)) }
        assertTrue(links.all { it.action == Intent.ACTION_VIEW })
        // The five social icons each open a view URL, checked in order by host.
        assertEquals(listOf("twitter.com", "www.facebook.com", "discord.gg", "t.me", "www.instagram.com"), links.map { it.data!!.host })
    }

    @Test
    fun aVipUserOpensThePersonalPage() {
        // The VIP is kept as the app keeps it (the settings' later changes keep it in memory too),
        // and the app was first used three days and an hour ago.
        VpnDataStore.saveVipInfo(VipInfo(1, 10, 2, 0, 0, null, null, null, null, null, "Premium", null, null, null, null, null, null, null, null))
        Backend.await("VIP kept") { AppSettings.getVipInfo() != null }
        // Now minus 3 × 86 400 000 ms minus 3 600 000 ms is three days and one hour ago, so the
        // page must show 3 below.
        AppSettings.saveUsageDate(System.currentTimeMillis() - 3 * 86400000L - 3600000L)

        val intent = next(home().binding.ivPersonal)

        assertEquals(PersonalActivity::class.java.name, intent.component?.className)
        val personal = Robolectric.buildActivity(PersonalActivity::class.java, intent).setup().get()
        idle()
        val page = personal.supportFragmentManager.findFragmentById(R.id.fl_content) as PersonalFragment
        assertEquals("Premium", page.binding.descText.text.toString())
        assertEquals(personal.getText(R.string.personal_btn_upgrade), page.binding.headerText.text)
        // The count is set after the first settle, so another idle comes before it is read.
        idle()
        assertEquals("3", page.binding.monthNumber.text.toString())
    }

    @Test
    fun afterLogOutTheDrawerAndThePersonalButtonAreASignedOutUsers() {
        // A VIP user's account, kept as the app keeps it after signing in.
        runBlocking { VpnDataStore.saveUserInfo(UserInfo("vip@mail.test", "u1", 1, 1, 1, false, null, null, null, null, 0L)) }
        VpnDataStore.saveVipInfo(VipInfo(1, 10, 2, 0, 0, null, null, null, null, null, "Premium", null, null, null, null, null, null, null, null))
        Backend.await("VIP kept") { AppSettings.getVipInfo() != null }
        // The service is made while the account is signed in and is destroyed at the end of the
        // test.
        val service = Backend.vpnService()
        // The device is removed from the account: the main screen's dialog, whose OK logs out.
        HomeRepository.instance.removeOut.value = true
        idle()
        (main.supportFragmentManager.findFragmentByTag("DialogDevicesRemove") as ErrorDialogFragment).binding.dialogBtnTvOk.performClick()
        idle()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // VIP use is checked as off straight after the OK, before the stored account is awaited as
        // cleared.
        assertFalse(VpnDataStore.vipCanUsed())
        Backend.await("stored account cleared") { AppSettings.getVipInfo() == null && AppSettings.getUserInfo() == null }
        home().binding.ivNav.performClick()
        idle()
        // Once signed out, the drawer shows the login prompt and the plain VIP type label again.
        assertEquals(main.getString(R.string.wel_tv_login), main.findViewById<TextView>(R.id.slider_user_name).text.toString())
        assertEquals(main.getString(R.string.slider_vip_type), main.findViewById<TextView>(R.id.slider_vip_type).text.toString())
        // Without VIP, the personal button leads to subscription instead of the personal page.
        assertEquals(SubscriptionActivity::class.java.name, next(home().binding.ivPersonal).component?.className)
        service.destroy()
    }

    /**
     * Each sign-in or purchase starts the main screen again: the running one takes it, and a main
     * screen made while another still closes runs all its home page's observers.
     */
    @Test
    fun aSecondSignInReusesTheMainScreenAndANewHomePageRunsAllItsObservers() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest declares MainActivity singleTask, so a new launch is handed to the running
        // screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0).launchMode)
        // A second MainActivity is built while the first is still open.
        val second = Robolectric.buildActivity(MainActivity::class.java)
        try {
            val page = second.setup().get()
            idle()
            val home = page.supportFragmentManager.findFragmentById(R.id.fl_content) as HomeFragment
            page.mainViewModel.upgradeInfo.value = UpgradeInfo(0, 999_999, "9.9", "New", listOf("Faster"), 0, null, null)
            idle()
            // The upgrade dialog has to appear in the new home page's child fragment manager, so
            // that home page's observer ran.
            assertTrue(home.childFragmentManager.findFragmentByTag("UpgradeDialog") is UpgradeDialog)
        } finally {
            // Runs even when the assertion fails: the upgrade value is cleared on the first screen
            // and the second is destroyed.
            main.mainViewModel.upgradeInfo.value = null
            second.destroy()
        }
    }

    @Test
    fun aUserWithoutVipIsSentToSubscriptionInsteadOfThePersonalPage() {
        val intent = next(home().binding.ivPersonal)

        assertEquals(SubscriptionActivity::class.java.name, intent.component?.className)
        // The personal button marks the subscription page's source as 3.
        assertEquals(3, intent.getIntExtra("KEY_SUB_FROM_TYPE", -1))
    }
}
