package com.beldera.security.vpn

import android.content.ComponentName
import android.content.Intent
import androidx.startup.InitializationProvider
import app.account.Backend
import app.tunnel.ProxyVpnService
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.view.faq.activity.FAQActivity
import com.beldera.security.vpn.view.index.ItsService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The process lifecycle as the manifest starts it: the app coming to the foreground refreshes the account.
 * ProcessLifecycleOwner starts once per JVM, so this class holds one test.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessLifecycleTest {

    @Test
    fun comingToTheForegroundRefreshesTheAccountAndAnEndedSessionAsksToSignInAgain() {
        Backend.server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        // The OS's part: the manifest's providers are created with the process, and the VPN service binds.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val bind = Intent(app, ItsService::class.java).setAction(ProxyVpnService.SERVICE_BIND_ACTION)
        val service = Robolectric.buildService(ItsService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ItsService::class.java), service.onBind(bind))
        // A device still signed in to a session the backend has ended.
        VpnDataStore.myToken = "ended-session"

        val screen = Robolectric.buildActivity(FAQActivity::class.java).setup().get()

        Backend.await("relogin dialog") { screen.supportFragmentManager.findFragmentByTag("DialogDevicesRelogin") != null }
    }
}
