package app.proxy.filter

import com.beldera.security.vpn.data.model.AppInfo
import com.beldera.security.vpn.view.setting.activity.ProxyFilterActivity
import dialog.LoadingDialog2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import xyz.security.vpn.android.metro.R

/** The per-app proxy page refuses a list that leaves fewer than 5 apps on the proxy. */
@RunWith(RobolectricTestRunner::class)
class ProxyFilterFragmentTest {

    @Test
    fun savingFewerThanFiveProxiedAppsIsRefused() {
        val activity = Robolectric.buildActivity(ProxyFilterActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as ProxyFilterFragment
        val apps = (1..6).map { AppInfo(it, 0, "App $it", "pkg.app$it", it > 4, 0, 0, 0) }

        fragment.saveProxyList(apps.filter { it.notUsingProxy == true }, apps.filter { it.notUsingProxy == false }, apps)
        ShadowLooper.idleMainLooper()

        assertEquals("At Least 5 apps should use proxy!!", ShadowToast.getTextOfLatestToast())
        assertNull("nothing is saved", fragment.childFragmentManager.findFragmentByTag(LoadingDialog2.TAG))
    }
}
