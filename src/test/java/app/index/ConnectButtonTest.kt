/*
 * Runs MainActivity under Robolectric on a device prepared by VpnTestBed, with the new-user flag
 * cleared, and taps the home fragment's progressBar as a VIP user. The tests check what the tap
 * does before any connect: it asks for VPN consent, shows the no-network popup, or shows the
 * always-on VPN dialog. Each test then removes its cause and calls theNextTapConnects, which
 * expects the next tap to start the consent intent that ShadowVpnService's prepare result
 * supplies. VpnDataStore.vipInfo is static, so it is set on each tap and cleared in close.
 */
package app.index

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import app.settings.AppSettings
import app.tunnel.VpnTestBed
import com.beldera.security.vpn.ItsApp
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.user.VipInfo
import com.beldera.security.vpn.view.index.activity.MainActivity
import dialog.KillSwitchDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers
import xyz.security.vpn.android.metro.R
import java.time.Duration

/** The connect button on the main screen as MainActivity runs it for a VIP user: the checks before a connect. */
@RunWith(RobolectricTestRunner::class)
class ConnectButtonTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity controller,
     * which close destroys.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(MainActivity::class.java)

    /**
     * Eight steps of 250 ms move the main looper's clock 2 seconds, running delayed tasks and
     * those they post along the way.
     */
    private fun idle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }

    @Before
    fun signedInOnTheMainScreen() {
        VpnTestBed.device(app)
        AppSettings.saveNewUser(false)
    }

    @After
    fun close() {
        host.destroy()
        // VpnDataStore is shared across tests, so the VIP set by a tap is dropped here.
        VpnDataStore.vipInfo = null
    }

    private fun showMain(): MainActivity {
        val main = host.setup().get()
        idle()
        // nextStartedActivity removes each intent it returns, so this empties the queue, and later
        // checks see only what the tap starts.
        while (shadowOf(main).nextStartedActivity != null) continue
        return main
    }

    /** A VIP user's tap (the user info the app loaded as it started is replaced by a VIP one). */
    private fun tapConnect(main: MainActivity = showMain()): MainActivity {
        // Set only after showMain has idled, so the info loaded during start-up has already landed
        // and this VIP replaces it.
        VpnDataStore.vipInfo = VipInfo(1, 10, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        // The progressBar is the connect button.
        main.mainFragment!!.binding.progressBar.performClick()
        idle()
        return main
    }

    /** After an error, one more tap (its cause gone) starts the connect: the app asks for VPN consent. */
    private fun theNextTapConnects(main: MainActivity) {
        val consent = Intent("android.net.vpn.PREPARE")
        // A non-null prepare result means consent is still needed, so the app starts this intent
        // for a result.
        ShadowVpnService.setPrepareResult(consent)
        // nextStartedActivityForResult also removes the intent it returns.
        assertEquals(consent, shadowOf(tapConnect(main)).nextStartedActivityForResult.intent)
    }

    @Test
    fun theConnectButtonAsksForVpnConsentAgainOnceDeclined() {
        val consent = Intent("android.net.vpn.PREPARE")
        ShadowVpnService.setPrepareResult(consent)
        val main = tapConnect()

        val asked = shadowOf(main).nextStartedActivityForResult
        assertEquals(consent, asked.intent)
        // The app asks for consent with request code 0.
        assertEquals(0, asked.requestCode)
        // Declining the consent must not stop the app from asking again on the next tap.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        idle()
        theNextTapConnects(main)
    }

    @Test
    fun withNoNetworkTheConnectButtonShowsTheNoNetworkMessage() {
        val network = ItsApp.getConnectivityManager()!!
        // Kept so the network can be restored before the final tap.
        val online = network.activeNetworkInfo
        // No active network info means the device is offline.
        shadowOf(network).setActiveNetworkInfo(null)

        val main = tapConnect()

        val popup = main.mainFragment!!.popWindow!!
        assertTrue(popup.isShowing)
        assertEquals(main.getString(R.string.home_vpn_network_error_title), popup.contentView.findViewById<TextView>(R.id.tv_popup_tips).text)
        // With no network, the tap starts nothing, not even the consent request.
        assertNull(shadowOf(main).nextStartedActivity)
        shadowOf(network).setActiveNetworkInfo(online)
        theNextTapConnects(main)
    }

    @Test
    fun withAnotherAppsAlwaysOnVpnTheConnectButtonShowsThatDialog() {
        // The other app is installed with a label so the app can resolve the always-on package to
        // "Other VPN" for the dialog's title.
        val other = PackageInfo().apply {
            packageName = "org.other.vpn"
            applicationInfo = ApplicationInfo().apply { packageName = "org.other.vpn"; nonLocalizedLabel = "Other VPN" }
        }
        shadowOf(app.packageManager).installPackage(other)
        // The secure setting names the package that holds the always-on VPN.
        Settings.Secure.putString(app.contentResolver, "always_on_vpn_app", "org.other.vpn")
        // Below Android 12 the app can read which app holds the always-on VPN.
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 30 and restored in finally, so a throwing tap cannot leave later
        // tests on the wrong level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        val main = showMain()
        try { tapConnect(main) } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }

        val dialog = main.supportFragmentManager.findFragmentByTag(KillSwitchDialogFragment.TAG) as KillSwitchDialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        // The dialog's title is formatted with the other app's label.
        assertEquals(main.getString(R.string.dialog_kill_switch_tips, "Other VPN"), dialog.binding.titleView.text.toString())
        assertNull(shadowOf(main).nextStartedActivity)
        // Storing null removes the setting, so the next tap finds no other always-on VPN.
        Settings.Secure.putString(app.contentResolver, "always_on_vpn_app", null)
        theNextTapConnects(main)
    }
}
