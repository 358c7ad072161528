package com.beldera.security.vpn.view.setting.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
import app.servers.AppListManager
import com.beldera.security.vpn.data.db.ItsDatabase
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import xyz.security.vpn.android.metro.R

/** The proxy rule screen: choosing selected apps, then all apps, is stored each time. */
@RunWith(RobolectricTestRunner::class)
class ProxyRuleActivityTest {

    /** Six launchable apps on the device, none of them on the proxy yet, read by a new process. */
    @Before
    fun installApps() {
        for (singleton in listOf(AppListManager::class.java, ItsDatabase::class.java))
            singleton.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for (i in 1..6) {
            val info = ApplicationInfo().apply { packageName = "com.example.app$i"; nonLocalizedLabel = "App $i" }
            pm.installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
            pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info } })
        }
    }

    private fun settleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun globalOrSelectedAppsIsStored() {
        val activity = Robolectric.buildActivity(ProxyRuleActivity::class.java).setup().get()
        val sheetList = activity.findViewById<RecyclerView>(R.id.rv_list)
        settleUntil { (sheetList.adapter?.itemCount ?: 0) == 6 }

        // No app is on the proxy yet, so "selected apps" opens the app sheet: two are picked.
        activity.findViewById<View>(R.id.cl_select_proxy).performClick()
        settleUntil { sheetList.findViewHolderForAdapterPosition(1) != null }
        for (i in 0..1) sheetList.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.cl_app).performClick()
        activity.findViewById<View>(R.id.btn_done).performClick()
        settleUntil { AppSettings.getProxyMode() == 2 }

        activity.findViewById<View>(R.id.cl_global_proxy).performClick()
        settleUntil { AppSettings.getProxyMode() == 1 }
    }
}
