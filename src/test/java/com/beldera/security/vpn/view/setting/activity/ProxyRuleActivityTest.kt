package com.beldera.security.vpn.view.setting.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.proxy.filter.ProxyFilterFragmentTest.Companion.installSixApps
import app.proxy.filter.ProxyFilterFragmentTest.Companion.settleUntil
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import xyz.security.vpn.android.metro.R

/** The proxy rule screen: choosing selected apps, then all apps, is stored each time. */
@RunWith(RobolectricTestRunner::class)
class ProxyRuleActivityTest {

    /** Six launchable apps on the device, none of them on the proxy yet, read by a new process. */
    @Before
    fun installApps() = installSixApps()

    /** The next test starts as a first run: no mode chosen yet. */
    @After
    fun noModeChosen() {
        VpnDataStore.proxyMode = -1
        AppSettings.setProxyMode(0)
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

    /** Global chosen before (mode 1), no app on the proxy: the apps picked in the sheet switch to selected apps. */
    @Test
    fun appsPickedAfterGlobalSwitchToSelectedApps() {
        VpnDataStore.proxyMode = 1
        val activity = Robolectric.buildActivity(ProxyRuleActivity::class.java).setup().get()
        val sheetList = activity.findViewById<RecyclerView>(R.id.rv_list)
        settleUntil { (sheetList.adapter?.itemCount ?: 0) == 6 }

        activity.findViewById<View>(R.id.cl_select_proxy).performClick()
        settleUntil { sheetList.findViewHolderForAdapterPosition(1) != null }
        for (i in 0..1) sheetList.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.cl_app).performClick()
        activity.findViewById<View>(R.id.btn_done).performClick()
        settleUntil { AppSettings.getProxyMode() == 2 }
    }
}
