/*
 * Shows the VPN server list as ViewPager2 pages with tabs, one per entry of the user's selected
 * filter list, and builds a flat, sectioned list of server rows that it stores in VpnDataStore.
 * initView runs three steps in order inside one coroutine: load the filter list, build the rows,
 * then set up the pager and tabs. The filter sheet's dismiss and onPause both go through
 * updateRecycleView. That path shares the isRefreshing flag with the page callback, so pages are
 * not rebound while the tabs are being rebuilt. Each true value from
 * VpnDataStore.serverListRefresh rebuilds the rows again and cancels any earlier rebuild that is
 * still running.
 */
package com.beldera.security.vpn.view.server.activity

import account.LocationViewModel
import android.annotation.SuppressLint
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.activity.ActivityStack
import app.activity.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.servers.ServicesOther
import app.databinding.ServersActivityBinding
import app.device.ServiceLocator
import bottomdialog.BottomDialog
import app.filter.FilterAdapter
import app.filter.FilterItem
import guide.HighlightGuide
import highlight.Gravity as GuideGravity
import highlight.HighlightOptions
import highlight.Margins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.LanguageManager
import app.data.ServerItem
import app.settings.AppSettings
import shape.RoundRectShape
import app.dialog.serversFilterBody
import app.dialog.serversFilterHeader
import toast.CustomToast
import app.toolbar.ToolbarHelper
import tracking.EventTracker
import units.dp
import app.common.CommonUtils
import app.servers.ServerUpdater
import app.servers.VpnController
import xyz.security.vpn.android.metro.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The FunctionName suppression covers the capitalised private function ViewModelFactory below.
 */
@Suppress("PrivatePropertyName", "PropertyName", "FunctionName")
class ServersActivity : BaseActivity(R.layout.activity_servers) {
    /**
     * Casts the base class's binding on every access, so the layout passed to BaseActivity must
     * inflate to ServersActivityBinding or this cast throws.
     */
    override val binding get() = super.binding as ServersActivityBinding
    /**
     * Created lazily on first access, using the factory from ServiceLocator.
     */
    val viewModel: LocationViewModel by viewModels { ViewModelFactory() }

    /**
     * Kept in a field so updateRecycleView can detach and re-attach it, which rebuilds the tabs
     * from the adapter.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    // Ignore the first selection of page 0
    private var skipFirstPageSelect = true

    /**
     * After the skip flag is cleared, later selections of page 0 are handled like any other page;
     * a first selection of a non-zero page leaves the flag set.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (skipFirstPageSelect && position == 0) {
                skipFirstPageSelect = false
                return
            }
            //已选择某个tab时流程
            if (!isRefreshing.get()) {
                // Rebinds only the selected page, and does nothing while updateRecycleView's
                // refresh window keeps isRefreshing true.
                binding.viewPager.adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * 是否启用ViewPager滑动事件
     */
    private var userInputEnabled = false

    /**
     * Shared with viewModel.updateRecycleView and with the page callback; updateRecycleView's
     * callback clears it 300 ms after the tabs are rebuilt.
     */
    private val isRefreshing = AtomicBoolean(false)

    /**
     * Drops the filter sheet and resets both store refresh flags. serverListRefresh is observed in
     * observeViewModel, and a left-over true value would make a new observer start a rebuild.
     */
    override fun onDestroy() {
        super.onDestroy()
        filterDialog?.dismiss()
        filterDialog = null
        VpnDataStore.serverListRefresh.setValue(false)
        VpnDataStore.refreshingPageFlag.getAndSet(false)
    }

    /**
     * Sends the current filter state through updateRecycleView each time the screen is paused, the
     * same path the filter sheet's dismiss takes.
     */
    override fun onPause() {
        super.onPause()
        updateRecycleView()
    }

    /**
     * Walks every current tab, turns off long press and, from API 26 where View tooltips exist,
     * clears the tooltip. It must run again after each mediator attach, because attaching
     * repopulates the TabLayout with new tab views.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun disableTabLongClick() {
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.view?.isLongClickable = false
            if (Build.VERSION.SDK_INT >= 26) {
                if (tab != null) {
                    tab.view?.tooltipText = null
                }
            }
        }
    }

    private fun ViewModelFactory(): ViewModelProvider.Factory {
        return ServiceLocator.provideViewModelFactory(application)
    }

    /**
     * Copies the selected filters so the adapter and the tab labels share one list that later
     * changes to the view model's list do not touch. Each tab's label is that filter's toString().
     */
    fun setupViewPager() {
        val filterListCopy = ArrayList<FilterItem>()
        filterListCopy.addAll(viewModel.getFilterListSelect())

        binding.viewPager.adapter = FilterAdapter(filterListCopy, this@ServersActivity)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)


        // With autoRefresh false, the tabs do not follow adapter changes on their own, which is
        // why updateRecycleView detaches and re-attaches. smoothScroll takes userInputEnabled
        // (false), so tapping a tab jumps to its page without animation.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            false, userInputEnabled
        ) { tab, i ->
            tab.text = filterListCopy[i].toString()
        }
        tabLayoutMediator?.attach()

        VpnDataStore.updateFilterTags()
        // Reads the first-open flag off the main thread and switches to Main only to show the
        // guide over the toolbar filter icon.
        CoroutineScope(Dispatchers.IO).launch {
            if (VpnDataStore.getFirstOpenServerList()) {
                launch(Dispatchers.Main) {
                    showFirstOpenGuide()
                }
            }
        }
    }

    /**
     * Builds the whole row list and stores it in VpnDataStore instead of returning it. The final
     * order is: a type 3 row, a type 2 separator, the favorite title, any favorites, a type 2
     * separator, then the Speedy, Stream, BT and Game sections, each followed by a separator
     * except Game.
     */
    suspend fun buildServerRvList() {
        val serverListRefresh = VpnDataStore.getAllServers()

        val sniProxyInfo = VpnDataStore.getSniProxyAllInfo()
        // Only SNI proxy entries with type below 100 take part. Type 1 entries give tags for every
        // nation; other entries tag each nation in their server list.
        val sniProxyServerInfoList = sniProxyInfo?.sniProxyList?.filter {
            it.type < 100
        }
        val unlockServerList = ArrayList<ServerItem>()
        val nationMapTag = HashMap<String, HashSet<String>>()
        val serverTagSet = HashSet<String>()

        //默认布局的数据
        val serverRvList = ArrayList<Any>()
        serverRvList.add(ServerItem(this, itemType = 3))
        //仅提供Speedy、Stream、BT、Game区域分类且需要一个分类分隔布局
        for (i in 0..1) {
            serverRvList.add(ServerItem(this, itemType = 2))
        }

        // Requires getAllServers to return a result whose four server lists are non-null; each !!
        // throws otherwise. Unlocked servers are only built when Speedy servers exist.
        if (serverListRefresh?.speedyServers!!.isNotEmpty()) {
            serverRvList.add(
                ServerItem(
                    this,
                    itemType = 1, serverType = 0,
                    itemTitle = getString(R.string.location_group_title_speedy),
                    itemContent = getString(R.string.location_group_content_speedy)
                )
            )
            // When true, Speedy rows are reordered by free, descending; otherwise they keep their
            // server order.
            val allowOldUserUseFreeServer = VpnDataStore.allowOldUserUseFreeServer()

            var speedyServerList: List<ServerItem> =
                serverListRefresh.speedyServers!!.mapIndexed { index, servicesCityAndConfig ->
                    ServerItem(
                        this,
                        serverType = 0,
                        server = servicesCityAndConfig,
                        itemLast = index == serverListRefresh.speedyServers!!.size - 1,
                        serverTypeIconVisible = View.GONE
                    )
                }

            // sortedByDescending is stable, so servers with equal free values keep their server
            // order. itemLast is set again after this sort so that it follows the sorted order.
            speedyServerList = if (allowOldUserUseFreeServer) {
                speedyServerList.sortedByDescending { it.free }.onEachIndexed { index, item ->
                    item.itemLast = index == serverListRefresh.speedyServers!!.size - 1
                }
            } else {
                speedyServerList
            }
            serverRvList.addAll(speedyServerList)

            // Example: entry type 1 with tag "A", and entry type 2 with tag "B" whose servers are
            // in nations "US" and "JP". This gives US to {B, A} and JP to {B, A}. A null tagName
            // is stored as "".
            if (sniProxyServerInfoList != null) {
                for (sniProxyServer in sniProxyServerInfoList) {
                    if (sniProxyServer.type == 1) {
                        serverTagSet.add(sniProxyServer.tagName ?: "")
                    } else {
                        sniProxyServer.serverList?.forEach { sniIp ->
                            if (nationMapTag[sniIp.nation] != null) {
                                nationMapTag[sniIp.nation]?.add(sniProxyServer.tagName ?: "")
                            } else {
                                nationMapTag[sniIp.nation] =
                                    hashSetOf(sniProxyServer.tagName ?: "")
                            }
                        }
                    }
                }
                for (entry in nationMapTag) {
                    if (serverTagSet.isNotEmpty()) {
                        entry.value.addAll(serverTagSet)
                    }
                    // Only the first Speedy row whose abbreviation matches the nation, ignoring
                    // case, gets an unlock copy carrying all of that nation's tags. Nations with
                    // no matching Speedy row produce nothing, and if there are only type 1 entries
                    // the map is empty, so no copies are made.
                    speedyServerList.find { serverItem ->
                        serverItem.server?.abbreviation.equals(entry.key, true)
                    }?.let { serverItem ->
                        unlockServerList.add(
                            serverItem.copyForUnlock(
                                ServicesOther("", entry.value.toList(), null)
                            )
                        )
                    }
                }
            }
        }
        // The separator is added whether or not the Speedy section had rows.
        serverRvList.add(ServerItem(this, itemType = 2))

        if (serverListRefresh.streamServers!!.isNotEmpty()) {
            serverRvList.add(
                ServerItem(
                    this,
                    itemType = 1, serverType = 1,
                    itemTitle = getString(R.string.location_group_title_stream),
                    itemContent = getString(R.string.location_group_content_stream)
                )
            )

            val streamServers = serverListRefresh.streamServers!!.mapIndexed { index, server ->
                ServerItem(
                    this,
                    serverType = 1,
                    server = server,
                    itemLast = index == serverListRefresh.streamServers!!.size - 1,
                    serverTypeIconVisible = View.GONE
                )
            }.toMutableList()

            // Unlocked copies are merged into the Stream rows and the whole list is sorted by
            // serverComparator. Without copies, the Stream rows keep their server order.
            if (unlockServerList.isNotEmpty()) {
                streamServers.addAll(unlockServerList)
                streamServers.sortWith(serverComparator)
            }
            serverRvList.addAll(streamServers)
        } else if (unlockServerList.isNotEmpty()) {
            serverRvList.add(
                ServerItem(
                    this,
                    itemType = 1, serverType = 1,
                    itemTitle = getString(R.string.location_group_title_stream),
                    itemContent = getString(R.string.location_group_content_stream)
                )
            )
            unlockServerList.sortWith(serverComparator)
            serverRvList.addAll(unlockServerList)
        }

        serverRvList.add(ServerItem(this, itemType = 2))
        //BT(仅节点>0)
        if (serverListRefresh.bitServers!!.isNotEmpty()) {
            serverRvList.add(
                ServerItem(
                    this,
                    itemType = 1, serverType = 2,
                    itemTitle = getString(R.string.location_group_title_bt),
                    itemContent = getString(R.string.location_group_content_bt)
                )
            )
            serverRvList.addAll(serverListRefresh.bitServers!!.mapIndexed { index, server ->
                ServerItem(
                    this,
                    serverType = 2,
                    server = server,
                    itemLast = index == serverListRefresh.bitServers!!.size - 1,
                    serverTypeIconVisible = View.GONE
                )
            })
        }
        serverRvList.add(ServerItem(this, itemType = 2))
        //GAME(仅节点>0)
        if (serverListRefresh.gameServers!!.isNotEmpty()) {
            serverRvList.add(
                ServerItem(
                    this,
                    itemType = 1, serverType = 3,
                    itemTitle = getString(R.string.location_group_title_game),
                    itemContent = getString(R.string.location_group_content_game)
                )
            )
            serverRvList.addAll(serverListRefresh.gameServers!!.mapIndexed { index, server ->
                ServerItem(
                    this,
                    serverType = 3,
                    server = server,
                    itemLast = index == serverListRefresh.gameServers!!.size - 1,
                    serverTypeIconVisible = View.GONE
                )
            })
        }

        // Every element here is a ServerItem, so the casts hold. A row counts as a favorite by its
        // serverType, its cityId (-1 when it has no server) and its isFromSpeedyUnlocked flag. So
        // the same city can be a favorite separately in Speedy, Stream and as an unlock copy.
        val favoriteServers = serverRvList
            .filter {
                val item = it as ServerItem
                item.itemType == 0 && AppSettings.isLikeServer(
                    item.serverType,
                    item.server?.cityId ?: -1,
                    item.server?.isFromSpeedyUnlocked == true
                )
            }
            .map {
                (it as ServerItem).copy(0).apply {
                    // The row produced by copy(0) is the one flagged, and it is the one listed in
                    // the favorites section.
                    isFavorite = true
                }
            }.toMutableList()

        //Favorite
        val favoriteServerTitle = ServerItem(
            this,
            serverType = 4,
            itemTitle = getString(R.string.location_group_title_favorite),
            itemContent = getString(R.string.location_group_content_favorite),
            itemType = 4,
            itemExpand = favoriteServers.isNotEmpty()
        )
        // The title always goes at index 2, after the type 3 row and the first separator.
        // Favorites take indices 3 onward, so with two favorites the second separator moves from 2
        // to 5. itemExpand tells the title whether any favorites follow.
        if (favoriteServers.isNotEmpty()) {
            serverRvList.add(2, favoriteServerTitle)
            serverRvList.addAll(3, favoriteServers)
        } else {
            serverRvList.add(2, favoriteServerTitle)
        }
        VpnDataStore.setServerRvListItem(serverRvList)
    }

    private var filterDialog: BottomDialog? = null
    /**
     * The first call creates the sheet and keeps it in filterDialog; later calls call show() on
     * that kept sheet. Every dismiss runs updateRecycleView so the pager picks up what was chosen
     * in the sheet.
     */
    fun showFilterSheet(view: View?) {
        val dialog = filterDialog
        if (dialog == null) {
            filterDialog = BottomDialog.builder(this) {
                setExpandable(false)
                setPeekHeightProportion(1f)
                serversFilterHeader()
                serversFilterBody("ob", viewModel)
                onDismiss {
                    updateRecycleView()
                }
            }
        } else {
            dialog.show()
        }
    }

    /**
     * Logs the page view, plus whether the VPN was connected when the page opened.
     */
    override fun onPostInit() {
        EventTracker.onPageEventView("SvrListPage_View_Show")
        if (VpnController.instance.isVpnConnected) {
            EventTracker.onLocationPageEventView("connected")
        } else {
            EventTracker.onLocationPageEventView("unConnect")
        }
    }

    /**
     * Swiping is off because userInputEnabled is false, so pages change only through tabs. The
     * coroutine's order matters: setupViewPager reads getFilterListSelect, which needs
     * loadFilterList to have finished, and the row list is stored before the adapter exists.
     * observeViewModel is registered without waiting for that coroutine.
     */
    override fun initView() {
        CommonUtils.instance.smartImmersiveNavigationBar(this, R.color.colorPrimary)
        ToolbarHelper.setToolbar(
            this,
            getString(R.string.location_tab_free_server),
            { onBackClick(it) },
            rightIconRes = R.drawable.server_list_filter_icon,
            rightIconClickListener = { showFilterSheet(it) },
            rootView = binding.root
        )
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = userInputEnabled

        lifecycleScope.launch {
            VpnDataStore.loadFilterList()
            buildServerRvList()
            setupViewPager()
        }
        observeViewModel()
    }

    private fun updateRecycleView() {
        // The safe cast passes null if the pager has no FilterAdapter yet, for example when paused
        // before setupViewPager has run.
        viewModel.updateRecycleView(isRefreshing, binding.viewPager.adapter as? FilterAdapter) {
            // Re-attaching rebuilds the tabs from the adapter, because the mediator was created
            // with autoRefresh off. The new tabs then need long press disabled again.
            tabLayoutMediator?.detach()
            tabLayoutMediator?.attach()
            disableTabLongClick()
            viewModel.saveFilterList()
            // isRefreshing stays true for 300 ms after the rebuild, so page selections caused by
            // the re-attach skip notifyItemChanged.
            launch {
                delay(300)
                isRefreshing.set(false)
            }
        }
    }

    private fun onBackClick(view: View?) {
        // Closes this screen through the shared ActivityStack instead of calling finish()
        // directly.
        ActivityStack.finishCurrentActivity(this@ServersActivity)
    }

    private fun observeViewModel() {
        // Runs once, after the first layout, when the tabs exist. The isAlive check is needed
        // because removing a listener from a dead ViewTreeObserver throws.
        binding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.tabLayout.viewTreeObserver.isAlive) {
                    binding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                disableTabLongClick()
            }
        })
        viewModel.filterListSelectLimit.observe(this) {
            if (it) {
                CustomToast.setView(R.layout.server_list_item_tag_limit)
                CustomToast.setGravity(Gravity.CENTER)
                CustomToast.show(getString(R.string.server_list_tag_limit))
                // Resets the flag so the toast is not shown again when the observer later gets the
                // stored value. postValue applies the reset asynchronously.
                viewModel.filterListSelectLimit.postValue(false)
            }
        }
        // A local variable captured by the observer; each true emission cancels the previous
        // rebuild, so only the latest one finishes. False emissions are ignored.
        var buildServerRvListJob: Job? = null
        VpnDataStore.serverListRefresh.observe(this) {
            if (it) {
                buildServerRvListJob?.cancel()
                buildServerRvListJob = lifecycleScope.launch(Dispatchers.Main.immediate) {
                    // Fetches the server data first, then rebuilds the rows, and publishes the
                    // fetched data to serverListRefreshData only as the last step.
                    val allServerInfo = viewModel.getServerList(true)
                    buildServerRvList()
                    // Clears showPing on the server of every stored row after the rebuild.
                    VpnDataStore.getServerRvListItem().forEach { item ->
                        (item as ServerItem).server?.showPing = null
                    }
                    ServerUpdater.instance.updateSniProxyServer(false)
                    VpnDataStore.updateFilterTags(true)
                    VpnDataStore.serverListRefreshData.value = allServerInfo
                }
            }
        }
    }

    /**
     * Points at the toolbar's right icon, placing the tip below it and to its right, or to its
     * left in right-to-left layouts. It takes the back press while shown, and clears the
     * first-open flag as soon as it appears so it shows only once.
     */
    private fun showFirstOpenGuide() {
        HighlightGuide.with(this)
            .setHighlightParameter {
                HighlightOptions.Builder()
                    .anchorId(R.id.iv_right_icon)
                    .viewId(R.layout.server_list_filter_guide_tips_layout)
                    .highlightShape(RoundRectShape(4f.dp, 4f.dp, 6f))
                    .padding(8f.dp)
                    .constraints(
                        GuideGravity.Below.combine(
                            if (LanguageManager.isRtl(resources)) GuideGravity.Left
                            else GuideGravity.Right
                        )
                    )
                    .marginOffset(Margins(4.dp, 4.dp, 4.dp, 4.dp))
                    .build()
            }
            .interceptBackPressed(true)
            .setOnShowCallback { VpnDataStore.setFirstOpenServerList(false) }
            .show()
    }

    companion object {
        /**
         * Order: rows with a country come first, then rows are compared by country name. Within
         * one country, rows with a city come first, then rows are compared by city name. Within
         * one city, the row from Speedy unlock comes second. Example: two rows for France/Paris
         * where only the first is unlocked returns 1, so the other row sorts ahead. Two rows
         * without a country compare as 0.
         */
        private fun compareServers(first: ServerItem, second: ServerItem): Int {
            if (first.countryName != null && second.countryName == null) {
                return -1 //country has priority
            }
            if (first.countryName == null && second.countryName != null) {
                return 1
            }

            if (first.countryName != null && second.countryName != null) {
                val countryComparison = first.countryName!!.compareTo(second.countryName!!)
                if (countryComparison == 0) {
                    if (first.cityName != null && second.cityName == null) {
                        return -1 //is with city
                    }
                    if (first.cityName == null && second.cityName != null) {
                        return 1
                    }
                    if (first.cityName == null || second.cityName == null) {
                        return 0 //both not with city
                    }
                    val cityComparison = first.cityName!!.compareTo(second.cityName!!)
                    if (cityComparison == 0) {
                        if (first.server?.isFromSpeedyUnlocked == true) {
                            return 1
                        }
                        if (second.server?.isFromSpeedyUnlocked == true) {
                            return -1
                        }
                        return 0 //both in same city, neither is from Speedy
                    }
                    return cityComparison
                }
                return countryComparison
            }
            return 0
        }

        /**
         * Used with sortWith on MutableList, which is a stable sort, so rows that compare as 0
         * keep their order.
         */
        val serverComparator = Comparator { first: ServerItem, second: ServerItem ->
            compareServers(first, second)
        }
    }
}
