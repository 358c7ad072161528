package com.beldera.security.vpn.view.server.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import account.AuthViewModel
import app.account.Backend
import app.data.ServerItem
import app.device.ServiceLocator
import app.filter.FilterItem
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import com.drake.brv.utils.bindingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import xyz.security.vpn.android.metro.R
import java.time.Duration

/**
 * The server list as the main screen opens it: a filter tab narrows the list, a favourite toggled
 * stays on the next opening, and a server chosen (with a paid account) goes back as the result the
 * main screen reads; unpaid, the choice leads to the subscription page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServersActivityTest {

    private fun city(id: Int, nation: String) =
        ServicesCityAndConfig(id, null, "City$id", nation, nation.lowercase(), null, null, null, 1, null)

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun open(): ActivityController<ServersActivity> {
        val controller = Robolectric.buildActivity(ServersActivity::class.java).setup()
        await("the first tab's list") { (list(controller.get(), 0)?.adapter?.itemCount ?: 0) > 0 }
        return controller
    }

    /** The server list of tab [tab], once the pager has laid it out. */
    private fun list(activity: ServersActivity, tab: Int): RecyclerView? {
        val pages = activity.binding.viewPager.getChildAt(0) as RecyclerView
        return pages.findViewHolderForAdapterPosition(tab)?.itemView?.findViewById(R.id.xq)
    }

    private fun servers(list: RecyclerView) =
        list.bindingAdapter.models!!.filterIsInstance<ServerItem>().filter { it.itemType == 0 }

    /** The laid-out row of the server with [cityId] among the plain rows of [list]. */
    private fun row(list: RecyclerView, cityId: Int): View {
        val at = list.bindingAdapter.models!!.indexOfFirst {
            it is ServerItem && it.itemType == 0 && !it.isFavorite && it.server?.cityId == cityId
        }
        list.scrollToPosition(at)
        await("row $cityId") { list.findViewHolderForAdapterPosition(at) != null }
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    @Test
    fun filterFavouriteAndChoice() {
        val app = RuntimeEnvironment.getApplication()
        val backend = Backend.server
        VpnDataStore.instance.context = app
        VpnDataStore.allServers = ServersAllInfo(0, 0, listOf(city(1, "US"), city(2, "JP")),
            emptyList(), emptyList(), emptyList(), null, null)

        // The filter: a nation tag added as the filter sheet adds it becomes a tab with only that
        // nation's servers, while the first tab keeps all of them.
        var controller = open()
        var activity = controller.get()
        assertEquals(listOf(1, 2), servers(list(activity, 0)!!).map { it.server!!.cityId })
        activity.viewModel.changeFilterListSelect(FilterItem("JP", 3, "JP"), 4)
        controller.pause().resume()
        val jpTab = activity.viewModel.getFilterListSelect().size - 1
        activity.binding.viewPager.setCurrentItem(jpTab, false)
        await("the JP tab") { list(activity, jpTab)?.bindingAdapter?.models != null }
        assertEquals(listOf(2), servers(list(activity, jpTab)!!).map { it.server!!.cityId })

        // The favourite: toggled on a row, it is kept and shows in the favourites of the next list.
        activity.binding.viewPager.setCurrentItem(0, false)
        await("the first tab again") { list(activity, 0) != null }
        row(list(activity, 0)!!, 1).findViewById<View>(R.id.iv_like).performClick()
        assertTrue(AppSettings.isLikeServer(0, 1, false))
        controller.pause().stop().destroy()
        controller = open()
        activity = controller.get()
        assertTrue(servers(list(activity, 0)!!).any { it.isFavorite && it.server!!.cityId == 1 })

        // Unpaid, choosing a server leads to the subscription page.
        row(list(activity, 0)!!, 2).findViewById<View>(R.id.item).performClick()
        assertEquals(SubscriptionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)

        // Paid (the buyer's subscription set on the backend stand-in), the app signs in and a
        // server chosen is handed back to the main screen.
        val account = backend.addAccount("servers${System.nanoTime()}@mail.test", "password1")
        account.sub = BackendServer.Subscription().apply {
            id = "I-SERVERS"; planId = "month"; title = "Monthly"; price = "9.99"; days = 30
            accountUid = account.uid; active = true; start = System.currentTimeMillis()
            expire = start + 30L * 24 * 3600 * 1000
        }
        val auth = ServiceLocator.provideViewModelFactory(app).create(AuthViewModel::class.java)
        auth.login(account.email, "password1", "mtr", "")
        await("sign-in") { auth.loginStatus.value == true }
        row(list(activity, 0)!!, 2).findViewById<View>(R.id.item).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(2, result.getParcelableExtra<ServicesCityAndConfig>("city")!!.cityId)
        assertEquals(0, result.getIntExtra("currentServersType", -1))
        assertTrue(activity.isFinishing)
    }
}
