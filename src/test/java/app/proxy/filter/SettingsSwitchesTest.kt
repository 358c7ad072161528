/*
 * Runs the settings screens under Robolectric and checks that each switch or choice ends up in
 * AppSettings or VpnDataStore, where the code that uses it reads it. Tests open a page through
 * openPage, which builds SettingsActivity and calls changePage, then tap views and poll with
 * waitFor, because storage writes and VPN restarts finish on other threads. Several tests mark the
 * VPN as connected through VpnController, which makes a switch change go through a restart and its
 * dialogs. The @After step clears that flag and the VIP info so the next test starts disconnected.
 * The language and proxy tests follow the setting into a new MainActivity and into the Retrofit
 * client.
 */
package app.proxy.filter

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import api.AuthApi
import app.account.Backend
import app.databinding.GuideActivityBinding
import app.device.ServiceLocator
import app.index.HomeFragment
import app.servers.HomeRepository
import app.servers.VpnController
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.user.DeviceActiveInfo
import com.beldera.security.vpn.data.model.user.VipInfo
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.setting.activity.GuideActivity
import com.beldera.security.vpn.view.setting.activity.SettingsActivity
import dialog.ErrorDialog
import dialog.LoadingResultDialog
import dialog.TipDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.net.InetSocketAddress
import java.net.Proxy
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import xyz.security.vpn.android.metro.R
import java.util.concurrent.TimeUnit

/**
 * Each settings switch, turned on its page, is stored and read back by the part that uses it; the
 * language chosen and the network proxy are taken up by the parts that use them.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsSwitchesTest {

    /** The OS's part of binding: the app's VPN service is created and bindService answers with its binder. */
    @Before
    fun vpnServiceBinds() {
        Backend.vpnService()
    }

    /**
     * Several tests set the VPN as connected or store VIP info; resetting both keeps them from
     * reaching the next test.
     */
    @After
    fun disconnected() {
        VpnController.instance.vpnConnected.set(false)
        VpnDataStore.instance.vipInfo = null
    }


    companion object {
        /**
         * Twenty-five rounds of idling the main looper with a 20 ms sleep give background work at
         * least half a second to post its results.
         */
        private fun settle() = repeat(25) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        /** The settings screen opened at page [level]; its page. */
        fun openPage(level: Int): Fragment {
            val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            // executePendingTransactions attaches the page's fragment right away, so it can be
            // looked up in fl_content; the !! fails the test if no page was added.
            activity.changePage(level)
            activity.supportFragmentManager.executePendingTransactions()
            settle()
            return activity.supportFragmentManager.findFragmentById(R.id.fl_content)!!
        }
    }

    /**
     * Like settleUntil in the proxy tests, but each round is a full settle, so the five-second
     * deadline allows roughly ten rounds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) settle()
        assertTrue(condition())
    }


    /**
     * The restart as a device orders it: the old screens are paused, the new main screen is
     * created, started and resumed, and only then are the old ones stopped and destroyed. The new
     * home page swallows no exception and its observers run, the banner's count-down among them.
     */
    @Test
    fun aLanguageChosenIsAppliedByANewMainScreenStartedBeforeTheOldOnesClose() {
        val swallowed = mutableListOf<String>()
        // Collects only the message "Initializing failure", which the new home page would log when
        // it swallows an exception during setup.
        Logger.plant(object : Logger.Tree() {
            override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
                if (message == "Initializing failure") swallowed += message
            }
        })
        // The old main screen is paused as it would be once settings opens over it, then stopped
        // after settings is shown.
        val oldMain = Robolectric.buildActivity(MainActivity::class.java).setup().pause()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        oldMain.stop()
        settings.get().changePage(SettingsActivity.LEVEL_LANGUAGE)
        settings.get().supportFragmentManager.executePendingTransactions()
        settle()
        val list = settings.get().findViewById<RecyclerView>(R.id.language_rv)
        // The rows follow LanguageManager's list: English, then Japanese.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.language_cl).performClick()

        // Choosing a language restarts the app by starting MainActivity, which is read back here.
        val restart = shadowOf(settings.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        settings.pause()
        // The new main screen is built from the restart intent before settings and the old main
        // screen are stopped and destroyed, as the class comment describes.
        val newMain = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        settings.stop().destroy()
        oldMain.destroy()
        settle()
        val main = newMain.get()
        assertEquals("ja", main.resources.configuration.locales[0].language)
        assertEquals(emptyList<String>(), swallowed)
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, which the banner shows as 01, 02 and
        // 05.
        VpnDataStore.countTimerLiveData.value = 3725
        val banner = (main.supportFragmentManager.findFragmentById(R.id.fl_content) as HomeFragment).binding.layoutCountdownTimer
        assertEquals(listOf("01", "02", "05"), listOf(banner.tv1, banner.tv2, banner.tv3).map { it.text.toString() })
        newMain.pause().stop().destroy()
    }

    @Test
    fun networkProxySavedFromTheSheetIsUsedByTheHttpClientAndAMissingPortIsRefused() {
        val page = openPage(SettingsActivity.LEVEL_NETWORK_SETTINGS).requireView()
        val useProxy = page.findViewById<Switch>(R.id.use_proxy_switch)
        // Turning the switch on opens the proxy details sheet instead of storing the setting at
        // once.
        useProxy.performClick()
        settle()
        var sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.et_proxy_details_server).setText("127.0.0.1")
        sheet.findViewById<View>(R.id.tv_proxy_details_done).performClick()
        settle()
        assertTrue("no port: Done does nothing", sheet.isShowing)
        // Cancelling the sheet leaves the switch off and the proxy settings unchanged.
        sheet.cancel()
        settle()
        assertFalse(useProxy.isChecked)
        assertFalse(AppSettings.proxyNetWork)
        assertEquals("", AppSettings.proxyServer)

        useProxy.performClick()
        settle()
        sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.et_proxy_details_server).setText("127.0.0.1")
        sheet.findViewById<EditText>(R.id.et_proxy_details_port).setText("1080")
        sheet.findViewById<View>(R.id.tv_proxy_details_done).performClick()
        // With both server and port filled in, Done closes the sheet and stores the proxy.
        waitFor { !sheet.isShowing }
        settle()
        assertTrue(useProxy.isChecked)
        assertTrue(AppSettings.proxyNetWork)

        // The account requests' client is built again for each request and goes through the proxy.
        ServiceLocator.singleton(AuthApi::class.java)
        val client = ServiceLocator.singleton(Retrofit::class.java).callFactory() as OkHttpClient
        // The client's proxy is a SOCKS proxy at the host and port typed into the sheet.
        assertEquals(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 1080)), client.proxy)
    }

    @Test
    fun vpnPageSwitchesAreStoredAndReadBack() {
        val page = openPage(SettingsActivity.LEVEL_MY_VPN).requireView()
        // The page's last switch has no code that reads or handles it: it is not shown.
        assertFalse(page.findViewById<View>(R.id.speedy_to_stream_switch).isShown)
        page.findViewById<Switch>(R.id.ad_switch).performClick()
        page.findViewById<Switch>(R.id.screen_switch).performClick()
        page.findViewById<Switch>(R.id.dns_over_tcp_switch).performClick()
        // All three switches start off, so the wait ends once each one has been stored as on.
        waitFor { AppSettings.getAdsBlock() && AppSettings.getSmoothCasting() && AppSettings.getDnsOverTcp() }

        // Clearing the cached value forces loadAdBlock to read the stored flag instead of
        // returning the value held in memory.
        VpnDataStore.instance.isAdBlock = null
        runBlocking { VpnDataStore.instance.loadAdBlock() }
        assertEquals(true, VpnDataStore.instance.isAdBlock)
    }

    @Test
    fun theKillSwitchItemOpensTheSystemVpnSettingsThenTheGuideWithItsPages() {
        // The device's settings app shows the VPN settings.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_VPN_SETTINGS),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "VpnSettings" } })
        val page = openPage(SettingsActivity.LEVEL_MY_VPN)
        val settings = shadowOf(page.requireActivity())
        // Drains the activities started while the page opened, so the next ones read come from the
        // tap.
        while (settings.nextStartedActivity != null) continue
        page.requireView().findViewById<View>(R.id.layout_kill).performClick()
        // Half a second after the system's VPN settings, the guide opens on top of them.
        waitFor { settings.peekNextStartedActivity()?.component?.className == GuideActivity::class.java.name }
        // The guide's intent is taken first, and the intent read after it is the system VPN
        // settings one.
        val guideIntent = settings.nextStartedActivity
        assertEquals(Settings.ACTION_VPN_SETTINGS, settings.nextStartedActivity.action)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        settle()
        val rows = guide.findViewById<RecyclerView>(R.id.rv)
        // The guide's list shows these three labels in this order.
        assertEquals(listOf("ExampleVPN", "Edit", "Delete"), (0..2).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv).text.toString() })
        val pages = guide.binding as GuideActivityBinding
        // The content page's next button hides that page and shows the footer.
        pages.guideContent.nextButton.performClick()
        assertEquals(View.VISIBLE, pages.guideFooter.root.visibility)
        assertEquals(View.INVISIBLE, pages.guideContent.root.visibility)
    }

    @Test
    fun aSwitchAppliedWhileConnectedEndsWithTheSavingsSummary() {
        // Seeds the blocked-ads count that the summary reports as "7 ads blocked".
        AppSettings.saveAD(7)
        // Connected, a switch change goes through a VPN restart, shown with the loading dialog.
        VpnController.instance.vpnConnected.set(true)
        val page = openPage(SettingsActivity.LEVEL_MY_VPN)
        page.requireView().findViewById<Switch>(R.id.screen_switch).performClick()
        settle()
        assertNotNull(page.childFragmentManager.findFragmentByTag(LoadingResultDialog.TAG))

        // The VPN is back after its restart (what MainActivityStopHandler posts then).
        VpnDataStore.restartVpnCloseShowLiveData.postValue(true)
        waitFor {
            // Each poll moves the main looper clock on by 500 ms, so delayed posts that lead to
            // the summary dialog get to run.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            page.childFragmentManager.findFragmentByTag("SavingDialog") != null
        }
        settle()
        val summary = page.childFragmentManager.findFragmentByTag("SavingDialog") as ErrorDialog
        assertEquals(page.getString(R.string.last_summary), summary.binding.actionText.text.toString())
        assertTrue(summary.binding.messageText.text.startsWith("7 ads blocked"))
        // The switch back as it was, for the other tests of the page.
        AppSettings.setSmoothCasting(false)
    }

    @Test
    fun aSecondSwitchAppliedShowsItsSummaryOnlyOnceItIsApplied() {
        VpnController.instance.vpnConnected.set(true)
        val page = openPage(SettingsActivity.LEVEL_MY_VPN)
        val fm = page.childFragmentManager
        val summaryShown = {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            fm.findFragmentByTag("SavingDialog") != null
        }
        // Two rounds check that the summary of a second change waits for its own restart signal
        // and is not shown straight after the tap.
        for (turn in 1..2) {
            page.requireView().findViewById<Switch>(R.id.screen_switch).performClick()
            settle()
            assertNull("turn $turn: no summary while the switch is applied", fm.findFragmentByTag("SavingDialog"))
            VpnDataStore.restartVpnCloseShowLiveData.postValue(true)
            waitFor(summaryShown)
            (fm.findFragmentByTag("SavingDialog") as ErrorDialog).dismiss()
            settle()
        }
    }

    @Test
    fun udpTurnedOnWhileConnectedWaitsForTheConfirmDialog() {
        VpnController.instance.vpnConnected.set(true)
        val page = openPage(SettingsActivity.LEVEL_UDP_SETTINGS)
        page.requireView().findViewById<Switch>(R.id.udp_switch).performClick()
        settle()
        // While connected, turning UDP on first shows this confirmation tip and stores nothing.
        val tip = page.childFragmentManager.findFragmentByTag("DIALOG_TIPS_UDP_OPEN") as TipDialog
        assertFalse(runBlocking { AppSettings.udpEnable.first() })

        tip.requireView().findViewById<View>(R.id.dialog_btn_tv_ok).performClick()
        // Only the tip's OK button stores UDP as enabled.
        waitFor { runBlocking { AppSettings.udpEnable.first() } }
    }

    @Test
    fun aVipStatusChangeShowsTheDeviceCountAndAnEndedOrClearedOneDropsTheChosenServer() {
        Backend.server
        val page = openPage(SettingsActivity.LEVEL_MY_ACCOUNT) as MyAccountFragment
        // The account page shows manage_devices_count formatted with the second and then the first
        // number of this DeviceActiveInfo.
        val vip = VipInfo(1, 10, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, DeviceActiveInfo(5, 2))
        VpnDataStore.saveVipInfo(vip)
        waitFor { page.binding.emailText.text.toString() == String.format(page.getString(R.string.manage_devices_count), 2, 5) }

        // The subscription ends: a server chosen by hand, and its server type, are dropped.
        VpnDataStore.currentRealUserSelectedServer = ServicesCityAndConfig(3, null, "Tokyo", "Japan", "jp", null, null, null, 1, null)
        VpnDataStore.currentServerType = 2
        // The copy differs only in subStatus; saving it must clear both the hand-picked server and
        // the server type held in VpnDataStore.
        VpnDataStore.saveVipInfo(vip.copy(subStatus = 100))
        waitFor { VpnDataStore.currentRealUserSelectedServer == null && VpnDataStore.currentServerType == 0 }

        // A VIP with no token is cleared by the user-info refresh: the stored choice goes as well.
        VpnDataStore.saveVipInfo(vip)
        val tokyo = ServicesCityAndConfig(3, null, "Tokyo", "Japan", "jp", null, null, null, 1, null)
        VpnDataStore.currentRealUserSelectedServer = tokyo
        AppSettings.saveUserSelectServer(tokyo)
        VpnDataStore.currentServerType = 2
        AppSettings.setCurrentServerType(2)
        VpnDataStore.myToken = ""
        // The refresh must clear the server choice and type in memory and in AppSettings, which is
        // why the wait below checks both.
        HomeRepository.instance.updateUserInfo()
        waitFor { VpnDataStore.currentRealUserSelectedServer == null && VpnDataStore.currentServerType == 0 &&
            AppSettings.getUserSelectServer() == null && AppSettings.getCurrentServerType() == 0 }
    }

    @Test
    fun notificationSwitchIsStoredAndReadBack() {
        val page = openPage(SettingsActivity.LEVEL_MY_GENERAL).requireView()
        // The switch starts checked on a fresh install.
        assertTrue("on by default", page.findViewById<Switch>(R.id.notification_switch).isChecked)
        // Tapping the row around the switch toggles it, not only the switch itself.
        page.findViewById<View>(R.id.notification_switch_layout).performClick()
        assertFalse(page.findViewById<Switch>(R.id.notification_switch).isChecked)
        // Turning notifications off stores 1.
        waitFor { AppSettings.getVpnNotification() == 1 }

        // With the cached status set to -1, getVpnNotificationStatus has to read the stored value,
        // which is 1.
        VpnDataStore.instance.vpnNotificationStatus = -1
        assertEquals(1, runBlocking { VpnDataStore.instance.getVpnNotificationStatus() })
    }
}
