package com.beldera.security.vpn.view.server.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.AuthViewModel
import api.ServersApi
import app.account.Backend
import app.data.ServerItem
import app.device.ServiceLocator
import app.data.FilterSelectModel
import app.servers.ServerManager
import app.settings.AppSettings
import app.tunnel.VpnTestBed
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.view.index.activity.MainActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.drake.brv.utils.bindingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import stubs.server.Socks5Server
import xyz.security.vpn.android.metro.R
import java.io.IOException
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext

/**
 * The server list as the main screen opens it, on the manifest's Application: a filter tab narrows the list, a favourite toggled
 * stays on the next opening, and a server chosen (with a paid account) goes back as the result the
 * main screen reads; unpaid, the choice leads to the subscription page.
 */
@RunWith(RobolectricTestRunner::class)
class ServersActivityTest {
    companion object {
        private val socks = Socks5Server.start(0)
        // The backend's servers are the SOCKS peer.
        @BeforeClass @JvmStatic fun backendUp() { System.setProperty("stubs.socksPort", "${socks.port}"); Backend.server }
        @AfterClass @JvmStatic fun socksDown() = socks.close()
    }

    /** The OS's part of binding: the rows' pings ask the app's VPN service, created and bound. */
    @Before
    fun vpnServiceBinds() {
        Backend.vpnService()
    }

    private fun city(id: Int, nation: String) =
        ServicesCityAndConfig(id, null, "City$id", nation, nation.lowercase(), null, null, null, 1, null)

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun open(): ActivityController<ServersActivity> {
        val controller = Robolectric.buildActivity(ServersActivity::class.java).setup()
        await("the first tab's list") { servers(list(controller.get(), 0)).isNotEmpty() }
        return controller
    }

    /** The server list of tab [tab], once the pager has laid it out. */
    private fun list(activity: ServersActivity, tab: Int): RecyclerView? {
        val pages = activity.binding.viewPager.getChildAt(0) as RecyclerView
        return pages.findViewHolderForAdapterPosition(tab)?.itemView?.findViewById(R.id.xq)
    }

    /** The plain server rows of [list] (no favourite copies). */
    private fun servers(list: RecyclerView?) = (list?.bindingAdapter?.models ?: emptyList())
        .filterIsInstance<ServerItem>().filter { it.itemType == 0 && !it.isFavorite }

    /** The laid-out row of [server]'s group and city in [list]. */
    private fun row(list: RecyclerView, server: ServerItem): View {
        val at = list.bindingAdapter.models!!.indexOfFirst {
            it is ServerItem && it.itemType == 0 && !it.isFavorite && it.serverType == server.serverType &&
                it.server?.cityId == server.server?.cityId
        }
        list.scrollToPosition(at)
        await("the row of ${server.cityName}") { list.findViewHolderForAdapterPosition(at) != null }
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /** Signed in as a new account of the backend stand-in, [paid] or not. */
    private fun signIn(paid: Boolean): BackendServer.Account {
        val account = Backend.server.addAccount("servers${System.nanoTime()}@mail.test", "password1")
        if (paid) account.sub = BackendServer.Subscription().apply {
            id = "I-SERVERS"; planId = "month"; title = "Monthly"; price = "9.99"; days = 30
            accountUid = account.uid; active = true; start = System.currentTimeMillis()
            expire = start + 30L * 24 * 3600 * 1000
        }
        val auth = ServiceLocator.provideViewModelFactory(RuntimeEnvironment.getApplication()).create(AuthViewModel::class.java)
        auth.login(account.email, "password1", "mtr", "")
        await("sign-in") { auth.loginStatus.value == true }
        return account
    }

    @Test
    fun aRowShowsItsServersPing() {
        val peers = mutableListOf<AutoCloseable>()
        VpnTestBed.online(RuntimeEnvironment.getApplication(), peers)
        VpnTestBed.backendServers()
        signIn(false)
        // The main screen is open behind the list: its VPN listener hands the service's ping results on.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = list(open().get(), 0)!!
        val ping = row(list, servers(list).first()).findViewById<TextView>(R.id.tv_ping)
        await("the row's ping") { ping.text.matches(Regex("\\d+ms")) }
        peers.forEach { it.close() }
    }

    @Test
    fun filterFavouriteAndChoice() {
        if (VpnDataStore.allServers == null) VpnDataStore.allServers = ServersAllInfo(0, 0,
            listOf(city(1, "United States"), city(3, "Japan")), emptyList(), emptyList(), emptyList(), null, null)

        // The filter: a nation tag picked in the filter sheet becomes a tab with only that nation's
        // servers, while the first tab keeps all of them.
        var controller = open()
        var activity = controller.get()
        val all = servers(list(activity, 0))
        val nation = all.last().countryName!!
        await("the nation tags") { VpnDataStore.filterListCache.any { it.filterKey == nation } }
        activity.showFilterSheet(null)
        val sheet = ShadowDialog.getLatestDialog()
        val tags = sheet.findViewById<RecyclerView>(R.id.rv_tag_list)
        val at = tags.bindingAdapter.models!!.indexOfFirst { (it as? FilterSelectModel)?.filterItem?.filterKey == nation }
        tags.scrollToPosition(at)
        await("the $nation tag") { tags.findViewHolderForAdapterPosition(at) != null }
        tags.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.layout_item).performClick()
        sheet.dismiss()
        val tab = activity.viewModel.getFilterListSelect().size - 1
        activity.binding.viewPager.setCurrentItem(tab, false)
        await("the $nation tab") { servers(list(activity, tab)).isNotEmpty() }
        val filtered = servers(list(activity, tab))
        assertTrue(filtered.all { it.countryName == nation })
        assertTrue(filtered.size < all.size)

        // The favourite: toggled on a row, it is kept and shows in the favourites of the next list.
        val liked = all.first()
        activity.binding.viewPager.setCurrentItem(0, false)
        await("the first tab again") { servers(list(activity, 0)).isNotEmpty() }
        row(list(activity, 0)!!, liked).findViewById<View>(R.id.iv_like).performClick()
        assertTrue(AppSettings.isLikeServer(liked.serverType, liked.server!!.cityId, false))
        controller.pause().stop().destroy()
        controller = open()
        activity = controller.get()
        assertTrue(list(activity, 0)!!.bindingAdapter.models!!.any {
            it is ServerItem && it.isFavorite && it.serverType == liked.serverType && it.server?.cityId == liked.server!!.cityId
        })

        // Unpaid, choosing a server leads to the subscription page.
        val chosen = all.last()
        row(list(activity, 0)!!, chosen).findViewById<View>(R.id.item).performClick()
        assertEquals(SubscriptionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)

        // Paid (the buyer's subscription set on the backend stand-in), the app signs in and a
        // server chosen is handed back to the main screen.
        signIn(true)
        row(list(activity, 0)!!, chosen).findViewById<View>(R.id.item).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(chosen.server!!.cityId, result.getParcelableExtra<ServicesCityAndConfig>("city")!!.cityId)
        assertEquals(chosen.serverType, result.getIntExtra("currentServersType", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theRetriesAnswerWhenTheMainRequestFailsAtOnce() {
        val net = ServiceLocator.singleton(ServersApi::class.java)
        // The main request (the one on the IO dispatcher) fails at once with a network error; the retries reach the backend.
        val api = object : ServersApi by net {
            override suspend fun getAllServersFromServer(token: String, url: String) =
                if (coroutineContext[ContinuationInterceptor] == Dispatchers.IO) throw IOException("connection reset")
                else net.getAllServersFromServer(token, url)
        }
        val manager = ServerManager::class.java.getDeclaredConstructor(ServersApi::class.java).apply { isAccessible = true }.newInstance(api)
        VpnDataStore.allServers = ServersAllInfo(0, 0, listOf(city(9, "Cached")), emptyList(), emptyList(), emptyList(), null, null)
        assertEquals(listOf(1, 2, 3), runBlocking { manager.getAllServers(true) }!!.speedyServers!!.map { it.cityId })
    }
}
