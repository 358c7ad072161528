package app.dialog

import android.app.Activity
import android.app.Application
import android.widget.EditText
import android.widget.TextView
import app.settings.AppSettings
import bottomdialog.BottomDialog
import com.beldera.security.vpn.data.VpnDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import xyz.security.vpn.android.metro.R

/** The network-proxy sheet the settings page opens: what it stores, and a missing port refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProxyDetailsSheetTest {

    @Test
    fun proxySavedFromSheetAndMissingPortRefused() {
        VpnDataStore.instance.context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = BottomDialog.builder(activity) { DialogHelper.proxyDetailsBody(this, "") }
        val sheet = dialog.contentBuilder!!.contentView
        val done = sheet.findViewById<TextView>(R.id.tv_proxy_details_done)

        sheet.findViewById<EditText>(R.id.et_proxy_details_server).setText(" 127.0.0.1 ")
        done.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue("no port: Done does nothing", dialog.isShowing)

        sheet.findViewById<EditText>(R.id.et_proxy_details_port).setText("1080")
        done.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        val deadline = System.currentTimeMillis() + 5000
        while (AppSettings.instance.getProxyPort() != "1080" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("1080", AppSettings.instance.getProxyPort())
        assertEquals("127.0.0.1", AppSettings.instance.getProxyServer())
        assertEquals("SOCKS5", AppSettings.instance.getProxyType())
    }
}
