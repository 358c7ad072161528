package app.index

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import account.AccountViewModel
import app.account.Backend
import app.device.ServiceLocator
import app.servers.AppListManager
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.user.VipInfo
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import dialog.ServerErrorDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen's connect button, on HomeFragment as it shows itself: idle, then a tap. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private fun idle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }

    private val host = Robolectric.buildActivity(AppCompatActivity::class.java)

    private val vip = VipInfo(1, 10, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    private fun showHome(): Pair<AppCompatActivity, HomeFragment> {
        val activity = host.setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        idle()
        return activity to home
    }

    /** The OS's part of binding: the app's VPN service is created and bindService answers with its binder. */
    @Before
    fun vpnServiceBinds() {
        Backend.vpnService()
    }

    /** The screen goes away as it does on a device, so the app's shared LiveData drop its observers. */
    @After
    fun closeAndSignOut() {
        host.destroy()
        VpnDataStore.vipInfo = null
        // The screen made the app list load the installed apps once; a later test installs its own.
        AppListManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aNonVipTapOnTheConnectButtonOpensTheSubscriptionScreen() {
        val (activity, home) = showHome()
        assertEquals(home.getString(xyz.security.vpn.android.metro.R.string.tap_to_connect), home.binding.tvTips.text.toString())

        home.binding.progressBar.performClick()
        idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, next.component?.className)
    }

    @Test
    fun aVipTapHandsTheConnectOnToTheMainScreen() {
        VpnDataStore.vipInfo = vip
        val (activity, home) = showHome()
        val mainViewModel = ViewModelProvider(activity, ServiceLocator.provideViewModelFactory(activity.application))[AccountViewModel::class.java]

        home.binding.progressBar.performClick()
        idle()

        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(home.canShowDialog)
        assertEquals(1, mainViewModel.connectStep)
        assertEquals(true, mainViewModel.startToVpn.value)
    }

    @Test
    fun theButtonOfTheSubscriptionEndingTipOpensTheSubscriptionScreen() {
        // A subscription that ends in two and a half days: the disconnected screen shows the tip.
        VpnDataStore.vipInfo = VipInfo(1, 1, 0, 0, 0, null, null, null, "${System.currentTimeMillis() + 60 * 3_600_000L}", null, null, null, null, null, null, null, null, null, null)
        val (activity, home) = showHome()
        assertEquals(View.VISIBLE, home.binding.layoutVipExpiredTip.layoutVipExpiredTip.visibility)

        home.binding.layoutVipExpiredTip.btn.performClick()
        idle()

        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun theUdpFailureDialogTurnsUdpOffAndConnectsAgain() {
        AppSettings.setUdpEnable(true)
        VpnDataStore.vipInfo = vip
        val (activity, home) = showHome()
        val mainViewModel = ViewModelProvider(activity, ServiceLocator.provideViewModelFactory(activity.application))[AccountViewModel::class.java]
        // A connect that failed on UDP (error 12), the server picked automatically.
        HomeFragment.onConnectError(home, 12)
        idle()
        val dialog = home.childFragmentManager.findFragmentByTag("DIALOG_TIPS_UDP_AUTO_CONNECT_FAIL") as ServerErrorDialog

        dialog.binding.tvBtnRight.performClick()
        Backend.await("UDP off") { !runBlocking { AppSettings.udpEnable.first() } }
        idle()

        assertEquals(1, mainViewModel.connectStep)
        assertEquals(true, mainViewModel.startToVpn.value)
    }
}
