/*
 * Drives one page of a VPN server list. It builds the page's rows from the shared
 * VpnDataStore.serverRvListItem, shows them in a BRV RecyclerView, and handles row taps, favorite
 * toggles and pull-to-refresh. bindFilterItem sets up refresh, the adapter and click handlers,
 * then calls bindFilterData, which gets rows from getItemsForFilter; that in turn uses
 * getFilteredServers or filterServers. Ping values arrive through the pingMapLiveData observer
 * registered at construction and are written into rows by updatePing. That observer is paused
 * while VpnDataStore.serverListRefresh is true, which the refresh coroutine sets and clears. Taps
 * end in reportServerSelected, which returns a result and finishes the activity, or in
 * startSubscription.
 */
package app.filter

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import app.activity.ActivityStack
import com.beldera.security.vpn.view.html.activity.HtmlActivity
import com.beldera.security.vpn.view.server.activity.ServersActivity
import com.beldera.security.vpn.view.sub.activity.LimitTimeSubActivity
import com.beldera.security.vpn.view.sub.activity.SubscriptionActivity
import tracking.EventTracker
import app.servers.ServerManager
import config.AppConfig
import app.data.ServerItem
import com.beldera.security.vpn.data.model.servers.ServicesCityAndConfig
import com.beldera.security.vpn.data.model.servers.ServersAllInfo
import logging.Logger
import androidx.core.content.ContextCompat
import app.settings.AppSettings
import com.beldera.security.vpn.data.VpnDataStore
import app.common.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import xyz.security.vpn.android.metro.R

/**
 * 服务器列表页面控制器
 *
 * 该类负责管理VPN服务器列表的展示和交互逻辑，包括：
 * - 服务器列表的加载、刷新和筛选
 * - 服务器ping值的实时更新
 * - 收藏功能管理
 * - 用户交互处理（点击、刷新等）
 */
class ServerListPage(
    private val rootView: View,
    private val lifecycleOwner: LifecycleOwner
) {
    // 下拉刷新时启动的刷新任务
    private var subscriptionCheckJob: Job? = null
    // 页面创建时间，用于性能监控
    private val createTime = System.currentTimeMillis()

    // RecyclerView，用于展示服务器列表
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.xq)
    // 下拉刷新布局，支持下拉刷新功能
    private val refreshLayout = rootView.findViewById<PageRefreshLayout>(R.id.wm)

    // 当前显示的服务器列表数据
    private var currentItems: List<Any> = emptyList()

    /**
     * Runs at construction, so ping updates are observed before bindFilterItem installs an
     * adapter. Updates that arrive before then are dropped by the adapter check below, and are
     * replayed later by the re-post at the end of bindFilterItem.
     */
    init {
        // 监听服务器ping数据变化，实时更新服务器ping值
        VpnDataStore.pingMapLiveData.observe(lifecycleOwner) { stats ->
            if(subscriptionCheckJob == null && VpnDataStore.serverListRefresh.value == true){
                // subscriptionCheckJob is set only by this page's refresh handler and is never
                // reset to null. So the flag is cleared here only when this page never started a
                // refresh, and a flag left true elsewhere cannot block ping updates on this page.
                VpnDataStore.serverListRefresh.value = false
            }
            // While a refresh is running, pings are ignored. The refresh coroutine clears the ping
            // map and rebinds the rows when new data arrives.
            if(VpnDataStore.serverListRefresh.value == true) return@observe
            // 适配器未设置时不处理
            if (recyclerView.adapter == null) return@observe

            // 检查每个服务器的ping值是否有更新
            stats.keys.forEach { key ->
                val maxPing = stats[key]
                // Keys with null values are skipped. Every other key, in the "type-cityId" form,
                // goes to updatePing.
                if (maxPing != null) {
                    // 根据key更新对应服务器的ping值
                    updatePing(key, maxPing)
                }
            }
        }
    }

    // 当选择服务器时调用
    fun reportServerSelected(
        city: ServicesCityAndConfig?,
        connectStrategy: Int,
        serverType: Int,
        localAuto: String
    ) {
        // 更新VPN仓库中的选中服务器信息
        VpnDataStore.let { repo ->
            if (repo.currentServerType != serverType) {
                // The in-memory value changes at once. The persisted write runs on an IO coroutine
                // that is not tied to any lifecycle and is not awaited, so it may finish after the
                // activity has closed.
                repo.currentServerType = serverType
                // 异步保存服务器类型设置
                CoroutineScope(Dispatchers.IO).launch {
                    AppSettings.setCurrentServerType(serverType)
                }
            }
        }
        // With a safe cast, a host other than ServersActivity gets no result and is not finished;
        // only the server type above is stored.
        val activity = rootView.context as? ServersActivity

        // 准备返回结果数据
        activity?.let {
            // The result carries the chosen city, which may be null, the server type, and a label
            // describing which row produced the selection.
            val resultIntent = Intent().apply {
                putExtra("city", city)
                putExtra("currentServersType", serverType)
                putExtra("localAuto", localAuto)
            }
            // The result is set before the activity is finished so that it goes out with the
            // finish.
            it.setResult(Activity.RESULT_OK, resultIntent)
        }

        // 结束当前Activity
        activity?.let { ActivityStack.finishCurrentActivity(it) }
    }

    // 更新收藏组信息
    fun updateFavoriteGroup(
        groupFilterModel: ServerItem,
        isContainFavoritePage: Boolean,
        isAdd: Boolean
    ) {
        // 如果当前显示的是包含收藏页面的列表
        if (isContainFavoritePage) {
            // 收藏项被操作时，刷新列表中同一服务器的非收藏项
            if (groupFilterModel.isFavorite) {
                // 获取当前显示的模型列表
                val adapterModels = recyclerView.mutable
                // 查找未被收藏但有相同属性的模型
                val targetIndex = adapterModels.indexOfFirst {
                    // Two paths follow. When the page shows the favorites section (the caller
                    // passes true only for filterKey "a"), the adapter list is edited in place
                    // with per-row notifications. Otherwise only VpnDataStore.serverRvListItem is
                    // edited, and no adapter is told. Every model is cast to ServerItem, and any
                    // other model type throws here.
                    val model = (it as ServerItem)
                    // Rows count as the same server when serverType, cityId and isPremium all
                    // match. A null cityId on the argument becomes -1 and a null isPremium becomes
                    // false, so a row whose server is null never matches.
                    !model.isFavorite && model.serverType == groupFilterModel.serverType &&
                    model.server?.cityId == (groupFilterModel.server?.cityId?:-1) &&
                            model.server?.isPremium == (groupFilterModel.server?.isPremium?:false)
                }
                // When the tapped row was the copy in the favorites section, the matching ordinary
                // row is redrawn so that it rebinds with the new like state.
                if (targetIndex > 0) {
                    // 通知相关位置数据已更新
                    recyclerView.bindingAdapter.notifyItemChanged(targetIndex)

                }
            }
            // 获取当前显示的模型列表
            val adapterModels = recyclerView.models
            // 统计已收藏的服务器模型数量
            val favoriteModels =  adapterModels?.filter { (it as ServerItem).isFavorite && it.itemType == 0}
            // The count is taken before any row is removed or added. Only itemType 0 rows are
            // counted, so the section label row is excluded even when its isFavorite is set.
            // Removing the only favorite therefore sees 1, and adding the first favorite sees 0.
            val favoriteSize = favoriteModels?.size ?: 0

            // 如果是需要移除的收藏
            if (!isAdd) {
                // 查找需要移除的模型
                var targetIndex = recyclerView.mutable.indexOfFirst {
                    val model = it as ServerItem
                    model.isFavorite && model.serverType == groupFilterModel.serverType &&
                    model.server?.cityId == (groupFilterModel.server?.cityId?:-1) &&
                            model.server?.isPremium == (groupFilterModel.server?.isPremium?:false)
                }
                if (targetIndex > 0) {
                    // Removal and notifyItemRemoved use the same index, which keeps the adapter in
                    // step with its model list.
                    recyclerView.mutable.removeAt(targetIndex)
                    recyclerView.bindingAdapter.notifyItemRemoved(targetIndex)
                }
                // 如果收藏列表只有一个项目
                if (favoriteSize == 1) {
                    // 查找收藏分组标签的位置
                    val allModels = recyclerView.mutable
                    // favoriteSize 1 means the row just removed was the only favorite. The
                    // itemType 4 label row then clears its isFavorite mark and shows the
                    // empty-favorites hint again.
                    val favoriteEndIndex = allModels.indexOfFirst { (it as ServerItem).itemType == 4 }

                    if (favoriteEndIndex > 0) {
                        // 更新收藏分组标签
                        val favoriteItem = allModels[favoriteEndIndex] as? ServerItem
                        favoriteItem?.let {
                            it.isFavorite = false
                            it.showEmptyFavorite = View.VISIBLE
                        }
                        recyclerView.bindingAdapter.notifyItemChanged(favoriteEndIndex)
                    }
                } else if (favoriteSize > 1) {
                    // 查找最后一个收藏项的位置
                    val allModels = recyclerView.mutable
                    // With more favorites left, the last row still marked isFavorite becomes the
                    // end of the section and draws its closing line.
                    val favoriteEndIndex = allModels.indexOfLast { (it as ServerItem).isFavorite }
                    
                    if (favoriteEndIndex > 0) {
                        // 更新最后一个收藏项的isItemLast状态
                        val favoriteItem = allModels[favoriteEndIndex] as? ServerItem
                        favoriteItem?.itemLast = true // 显示LINE
                        recyclerView.bindingAdapter.notifyItemChanged(favoriteEndIndex)
                    }
                }
                // The removal path ends here so that it never reaches the insertion code below.
                return
            }

            // 如果是添加收藏
            var favoriteViewType = groupFilterModel.copy(0)
            // The new favorites row is a copy of the tapped row. It is marked as a favorite and as
            // the section's last row, since it goes after every existing favorite.
            favoriteViewType.isFavorite = true
            favoriteViewType.itemLast = true

            // 获取所有模型列表
            val allModels = recyclerView.mutable

            // The new row is inserted at favoriteSize + 3: index 3 for the first favorite, index 5
            // when two already exist. It lands right after the existing favorites only when
            // exactly three rows come before the first one.
            if (favoriteSize == 0) { // 如果是第一个收藏
                // 查找收藏分组标签的位置
                val favoriteEndIndex = allModels.indexOfFirst { (it as ServerItem).itemType == 4 }
                if (favoriteEndIndex > 0) {
                    // 更新收藏标签
                    val favoriteLabel = allModels[favoriteEndIndex] as? ServerItem
                    favoriteLabel?.let {
                        // Setting isFavorite on the label row marks the section as non-empty, and
                        // hiding the empty hint makes room for the new row.
                        it.isFavorite = true
                        it.showEmptyFavorite = View.GONE
                        recyclerView.bindingAdapter.notifyItemChanged(favoriteEndIndex)
                    }
                }
            } else {
                // 查找最后一个收藏项的位置
                val favoriteEndIndex = allModels.indexOfLast { (it as ServerItem).isFavorite }

                if (favoriteEndIndex > 0) {
                    // 更新收藏项的isItemLast状态
                    val favoriteItem = allModels[favoriteEndIndex] as? ServerItem
                    // The former last favorite loses its closing line, because the new row is
                    // placed after it.
                    favoriteItem?.itemLast = false
                    recyclerView.bindingAdapter.notifyItemChanged(favoriteEndIndex)
                }
            }
            
            // 添加收藏模型
            recyclerView.bindingAdapter.addModels(
                arrayListOf(favoriteViewType),
                true,
                favoriteSize + 3
            )
        } else {
            // 如果是移除收藏
            if (!isAdd) {
                // 查找需要移除的模型
                var targetModel: Any? = null
                // The same matching rule is applied to the shared list. Here a safe cast skips
                // non-ServerItem entries, and only rows already marked as favorites are looked
                // for.
                for(i in 0 until VpnDataStore.serverRvListItem.size){
                    val item = VpnDataStore.serverRvListItem[i] as? ServerItem
                    if(item != null && item.isFavorite && item.serverType == groupFilterModel.serverType &&
                        item.server?.cityId == (groupFilterModel.server?.cityId?:-1) &&
                            item.server?.isPremium == (groupFilterModel.server?.isPremium?:false)){
                        targetModel = item
                        break
                    }
                }
                if(targetModel != null){
                    // Only the shared list changes. The label row and itemLast flags are not
                    // touched on this path.
                    VpnDataStore.serverRvListItem.remove(targetModel)
                }
                return
            }

            // 如果是添加收藏
            var favoriteViewType = groupFilterModel.copy(0)
            favoriteViewType.isFavorite = true
            favoriteViewType.itemLast = true

            // 统计已收藏的服务器模型数量
            var favoriteSize = 0

            // This count uses a hard cast, so every entry in the shared list must be a ServerItem.
            for(i in 0 until VpnDataStore.serverRvListItem.size){
                val item = VpnDataStore.serverRvListItem[i] as ServerItem
                if(item.isFavorite && item.itemType == 0){
                    favoriteSize ++
                }
            }
            // 获取所有模型列表
            val allModels = VpnDataStore.serverRvListItem
            // 查找添加收藏的目标位置
            var insertIndex = -1
            // With no favorites yet, the row goes directly after the itemType 4 label row. For
            // example, a label at index 2 gives an insertIndex of 3, and the label is marked as
            // non-empty.
            if (favoriteSize == 0) {
                // 如果是第一个收藏
                // 查找收藏分组标签的位置
                for(i in 0 until allModels.size){
                    val item = allModels[i] as ServerItem
                    if(item.itemType == 4){
                        insertIndex = i
                        break
                    }
                }
                if (insertIndex > 0) {
                    // 更新收藏标签
                    val groupFavoriteViewType = VpnDataStore.serverRvListItem[insertIndex] as? ServerItem
                    groupFavoriteViewType?.let {
                        it.isFavorite = true
                        it.showEmptyFavorite = View.GONE
                    }
                    insertIndex += 1
                }
            } else {
                // 查找最后一个收藏项的位置
                val favoriteEndIndex = allModels.indexOfLast { (it as ServerItem).isFavorite }
                // Otherwise the row goes after the last row marked isFavorite. With favorites at
                // indexes 4 and 5, the row at 5 loses itemLast and the new row is inserted at 6.
                if (favoriteEndIndex > 0) {
                    // 更新收藏项的isItemLast状态
                    val favoriteItem = VpnDataStore.serverRvListItem[favoriteEndIndex] as? ServerItem
                    favoriteItem?.itemLast = false
                    insertIndex = favoriteEndIndex + 1
                }
            }
            // insertIndex stays -1 when no position was found, and then nothing is added.
            if (insertIndex > 0) {
                // 添加收藏模型
                VpnDataStore.serverRvListItem.add(insertIndex, favoriteViewType)
            }
        }
    }


    /**
     * 绑定服务器筛选数据
     *
     * 过滤并展示符合条件的服务器列表：
     * - 根据筛选条件生成服务器列表
     * - 更新recyclerView显示内容
     */
    fun bindFilterData(filterItem: FilterItem) {
        // 根据筛选条件生成服务器列表
        val allItems = getItemsForFilter(filterItem)
        // Logs the milliseconds elapsed since this page object was created.
        Logger.debug("viewPage bind filterData time: ${ System.currentTimeMillis() - createTime}")

        // 更新RecyclerView显示内容
        currentItems = allItems

        // 布局计算中不能直接更新数据，延后执行
        if (recyclerView.isComputingLayout) {
            // RecyclerView throws if its data changes during a layout pass, so the assignment is
            // posted to run afterwards. The runnable reads currentItems when it runs, so the list
            // from the latest call is the one shown.
            recyclerView.post { recyclerView.models = currentItems }
        } else {
            recyclerView.models = currentItems
        }
    }

    /**
     * 绑定服务器筛选项视图
     *
     * 初始化服务器列表界面并设置交互行为：
     * - 配置下拉刷新
     * - 设置适配器和点击事件
     * - 绑定服务器数据
     */
    fun bindFilterItem(filterItem: FilterItem, position: Int) {
        // Each call registers another refresh handler, sets the adapter up again, and adds one
        // more scroll listener.
        Logger.debug("viewPage bind time: ${ System.currentTimeMillis() - createTime}")
        // 配置下拉刷新功能
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.onRefresh {
            // -1 is published on the scroll LiveData before refreshing, and 0 is published once
            // the rebound list is shown.
            VpnDataStore.serversListScrollLiveData.value = -1
            ServerManager.getInstance().clearJobs()
            // 避免重复刷新
            if (VpnDataStore.refreshingPageFlag.compareAndSet(false, true)) {
                EventTracker.onBtnEventView("SvrListPage_refresh_btn")
                // 取消之前的刷新任务
                subscriptionCheckJob?.cancel()
                // 启动新的刷新任务
                subscriptionCheckJob = CoroutineScope(Dispatchers.Main.immediate).launch {
                    // 最多等待10秒
                    withTimeoutOrNull(10000L) {
                        // The outer job joins this launch, and withTimeoutOrNull bounds the wait to 10
                        // seconds.
                        CoroutineScope(Dispatchers.Main.immediate).launch {
                            // Setting the flag pauses ping handling in the observer. Clearing the
                            // refresh data drops the previous result before the new observer is
                            // attached.
                            if (VpnDataStore.serverListRefresh.value != true) {
                                VpnDataStore.serverListRefresh.value = true
                                VpnDataStore.serverListRefreshData.value = null
                            }
                            // 等待新的服务器列表数据
                            val channel = Channel<ServersAllInfo>()
                            // The channel turns the LiveData callback into a suspending receive.
                            // The coroutine waits here for the first value delivered to this
                            // observer.
                            val observer = Observer<ServersAllInfo> { channel.trySend(it) }
                            VpnDataStore.serverListRefreshData.observe(lifecycleOwner, observer)
                            val data = channel.receiveCatching().getOrNull()
                            Logger.debug("refresh data success data=$data")
                            // The observer is removed after the first value. Later values would
                            // find no receiver anyway, and trySend drops them without suspending.
                            VpnDataStore.serverListRefreshData.removeObserver(observer)
                            // The old ping map is emptied in place, so pings from before the
                            // refresh are not applied to the rebuilt rows.
                            VpnDataStore.pingMapLiveData.value?.clear()
                            refreshLayout.finishRefresh()
                            delay(200)
                            // Rows are rebuilt from the refreshed shared list, between short
                            // pauses that let the refresh indicator and the list settle.
                            bindFilterData(filterItem)
                            delay(200)
                            VpnDataStore.serversListScrollLiveData.value = 0
                        }.join()
                    }
                    // These run whether the wait finished or timed out, so the next pull can
                    // refresh and ping updates resume.
                    VpnDataStore.refreshingPageFlag.getAndSet(false)
                    VpnDataStore.serverListRefresh.value = false
                }
            }
        }
        // 设置默认条目动画
        val itemAnimator = DefaultItemAnimator()
        recyclerView.itemAnimator = itemAnimator

        // 初始化RecyclerView适配器
        recyclerView.linear().setup {
            // 配置不同类型的服务器项布局
            addType<ServerItem> {
                // The two item types named here have their own layouts. Every other itemType,
                // including ordinary server rows, uses the group filter layout.
                when (itemType) {
                    3 -> R.layout.g8
                    5 -> R.layout.ge
                    else -> R.layout.server_list_item_group_filter
                }
            }
            // 创建视图时初始化
            onCreate { viewType ->
                if (viewType == R.layout.server_list_item_group_filter) {
                    // 将提示文字中的心形字符替换为图标
                    val tipTv = findView<TextView>(R.id.a50)
                    val tip = tipTv.resources.getString(R.string.j9)
                    // Only the first heart character is replaced. If the string has none, the
                    // TextView keeps the text from its layout.
                    val heartIndex = tip.indexOf("\u2665")
                    if (heartIndex != -1) {
                        val builder = SpannableStringBuilder()
                        builder.append(tip)
                        val drawable = ContextCompat.getDrawable(tipTv.context, R.drawable.o3)
                        if (drawable != null) {
                            // The icon is scaled to a 14 dp square so that it sits in line with
                            // the text. If the drawable is missing, the plain text is still set.
                            val size = CommonUtils.dpToPx(tipTv.context, 14f)
                            drawable.setBounds(0, 0, size, size)
                            builder.setSpan(ImageSpan(drawable), heartIndex, heartIndex + 1, 34)
                        }
                        tipTv.text = builder
                    }
                } else if (viewType == R.layout.ge) {
                    // 流媒体平台标签，单选后按平台筛选服务器
                    val netflixTv = findView<TextView>(R.id.a5r)
                    val disneyPlusTv = findView<TextView>(R.id.a4q)
                    val hotStarTv = findView<TextView>(R.id.a5d)
                    val hboTv = findView<TextView>(R.id.a5b)
                    // The four platform tags act as single choice. A click flips the tapped tag
                    // and clears the other three, so a second click on a selected tag deselects it
                    // and shows every row again.
                    arrayOf(netflixTv, disneyPlusTv, hotStarTv, hboTv).forEach { tv ->
                        tv.setOnClickListener {
                            tv.isSelected = !tv.isSelected
                            // An empty platform means no tag is selected, and the full filtered
                            // list is shown.
                            var platform = ""
                            when (tv.id) {
                                R.id.a4q -> {
                                    netflixTv.isSelected = false
                                    hotStarTv.isSelected = false
                                    hboTv.isSelected = false
                                    if (disneyPlusTv.isSelected) {
                                        platform = "Disney+"
                                    }
                                }
                                R.id.a5b -> {
                                    netflixTv.isSelected = false
                                    disneyPlusTv.isSelected = false
                                    hotStarTv.isSelected = false
                                    if (hboTv.isSelected) {
                                        platform = "Hulu"
                                    }
                                }
                                R.id.a5d -> {
                                    netflixTv.isSelected = false
                                    disneyPlusTv.isSelected = false
                                    hboTv.isSelected = false
                                    if (hotStarTv.isSelected) {
                                        platform = "Hotstar"
                                    }
                                }
                                R.id.a5r -> {
                                    disneyPlusTv.isSelected = false
                                    hotStarTv.isSelected = false
                                    hboTv.isSelected = false
                                    if (netflixTv.isSelected) {
                                        platform = "Netflix"
                                    }
                                }
                            }
                            // Rows are rebuilt from getItemsForFilter on every click and then
                            // narrowed to rows whose tags contain the platform name. currentItems
                            // is not changed by this.
                            val list = if (TextUtils.isEmpty(platform)) {
                                getItemsForFilter(filterItem)
                            } else {
                                getItemsForFilter(filterItem).filter {
                                    (it as? ServerItem)?.tags?.contains(platform) == true
                                }
                            }
                            recyclerView.bindingAdapter.models = list
                        }
                    }
                }
            }
            // 设置项目点击事件
            onClick(R.id.item) {
                // 获取当前点击的服务器项
                val server = getModel<ServerItem>()
                val serverType = server.serverType
                // The smart-select row needs either vipCanUsed or allowOldUserUseFreeServer;
                // otherwise the subscription page opens. It passes the auto-select city, strategy
                // 2 and server type 0.
                if(itemViewType == R.layout.g8){
                    // 检查配额和权限
                    if(!VpnDataStore.vipCanUsed() && !VpnDataStore.allowOldUserUseFreeServer()){
                        startSubscription()
                        return@onClick
                    }
                    // 快速选择服务器
                    reportServerSelected(
                        ServicesCityAndConfig.autoSelect(),
                        2,
                        0,
                        "服务器列表页点击[Smart Select]"
                    )
                }
                else if(itemViewType == R.layout.server_list_item_group_filter) {
                    // 选择特定城市的服务器
                    val city = getModel<ServerItem>().server
                    // A city row needs vipCanUsed only. It passes the row's own server, strategy 3
                    // and the row's server type.
                    if(VpnDataStore.vipCanUsed()){
                        reportServerSelected(
                            city,
                            3,
                            serverType,
                            "服务器列表页点击[国家服务器]"
                        )
                    }else{
                        startSubscription()
                    }
                }
            }
            // 处理收藏按钮点击事件
            onClick(R.id.iv_like) {
                val server = getModel<ServerItem>()
                val serverType = server.serverType
                // 切换服务器收藏状态
                AppSettings.toggleLike(serverType,server.server?.cityId?:-1,server.server?.isPremium?: false)
                // modelPosition counts models only. On the "s" page, which carries a header, the
                // header count is added to get the adapter position.
                recyclerView.bindingAdapter.notifyItemChanged(modelPosition + if (filterItem.filterKey == "s") this@setup.headerCount else 0)
                // The favorites section is edited in place only on the "a" page. On other pages
                // only the shared list is edited.
                val withFavorite = (filterItem.filterKey == "a")
                // 更新收藏组
                updateFavoriteGroup(server, withFavorite, AppSettings.isLikeServer(serverType, server.server?.cityId?: -1, server.server?.isPremium?: false))
            }
            onClick(R.id.a5u){
                // 打开网页
                val intent = Intent(recyclerView.context, HtmlActivity::class.java)
                // The page URL is AppConfig.frp with the device id appended as the pub query
                // parameter.
                intent.putExtra("KEY_HTML_URL", AppConfig.frp + "?pub=${VpnDataStore.deviceId}")
                recyclerView.context.startActivity(intent)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every scroll state change is published to the shared LiveData that the refresh flow
            // also writes.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 记录滚动状态
                VpnDataStore.serversListScrollLiveData.value = newState
            }
        })
        // 绑定初始数据
        recyclerView.models = currentItems

        // The previous currentItems is shown first (empty on the first call), and then the rows
        // are rebuilt for this filter.
        bindFilterData(filterItem)

        // 设置最后一项的显示状态
        if(filterItem.filterKey != "a"){
            // On pages other than "a", only the final row draws the closing line. For filterType
            // other than 3, the type icon hint is hidden on every row. These rows come from
            // copies, so the shared list is not affected.
            recyclerView.bindingAdapter.models?.let { listItems ->
                // 筛选类型不为3时隐藏图标
                val realGroups = filterItem.filterType != 3
                val list = listItems
                list.forEachIndexed { itemIndex, item ->
                    (item as ServerItem).itemLast = itemIndex == listItems.size - 1
                    if (realGroups && item.typeIconHint != View.GONE)
                        item.typeIconHint = View.GONE
                }
            }

        }else{
            // On the "a" page, the models are the shared list itself, so these flags change
            // VpnDataStore.serverRvListItem. The not-found hint shows only on the final row.
            recyclerView.bindingAdapter.models?.let { listItems ->
                listItems.forEachIndexed { index, item ->
                    (item as ServerItem).itemLast = false
                    if(item.showNotFindServer == View.VISIBLE && index != listItems.size - 1){
                        item.showNotFindServer =  View.GONE
                    }else if(item.showNotFindServer != View.VISIBLE && index == listItems.size - 1){
                        item.showNotFindServer = View.VISIBLE
                    }
                    // An itemType 2 row marks the row before it as the last of its section, so the
                    // first row must not be itemType 2. For example, with rows A, B, H(2), C, B
                    // and C end up last and A and H do not.
                    if(item.itemType == 2){
                        (listItems[index - 1] as ServerItem).itemLast = true
                    }else {
                        item.itemLast = index == listItems.size - 1
                    }
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            // After 200 ms, the current ping map is posted again, so the observer reapplies the
            // known pings to the newly bound rows.
            delay(200)
            // 重新分发ping数据
            if (VpnDataStore.pingMapLiveData.value != null) {
                VpnDataStore.pingMapLiveData.postValue(VpnDataStore.pingMapLiveData.value)
            }
            VpnDataStore.serversListScrollLiveData.value = 0
        }
        Logger.debug("viewPage bind end time: ${ System.currentTimeMillis() - createTime}")
    }

    /**
     * 开始订阅流程
     * 
     * 根据最后更新时间决定跳转到哪个订阅页面
     */

    fun startSubscription() {
        // The regular subscription page (source 2, event 4) opens once limitBannerEndTime has
        // passed; before that, the limited-time page opens. The host must be a ServersActivity,
        // because the hard cast throws otherwise.
        if (VpnDataStore.limitBannerEndTime < System.currentTimeMillis()) {
            EventTracker.showSubPageEvent(4)
            (rootView.context as ServersActivity).startActivity(
                Intent(rootView.context, SubscriptionActivity::class.java).apply {
                    putExtra("KEY_SUB_FROM_TYPE", 2)
                }
            )
        } else {
            (rootView.context as ServersActivity).startActivity(
                Intent(rootView.context, LimitTimeSubActivity::class.java)
            )
        }
    }

    /**
     * 根据筛选键获取服务器列表
     * 
     * @param filterKey 筛选键
     * @return 筛选后的服务器列表
     */
    fun getFilteredServers(filterKey: String): List<Any> {
        // Maps the key to a server type: "s" to 1, "b" to 2, "g" to 3, and any other key to 0.
        val type = when {
            filterKey == "s" -> 1
            filterKey == "b" -> 2
            filterKey == "g" -> 3
            else -> 0
        }
        // Keeps ordinary rows of that type and leaves out favorite copies. Each kept row is
        // copied, so later flag edits do not reach the shared list.
        var items = VpnDataStore.serverRvListItem.mapNotNull {
            val item = it as? ServerItem
            if (item != null && item.serverType == type && item.itemType == 0 && !item.isFavorite) {
                item.copy()
            } else {
                null
            }
        }

        // The "s" page gets an itemType 5 header, the platform tag row. Platform clicks call this
        // method again, and the isHeader check stops a second header from being added.
        if(filterKey == "s" && !recyclerView.bindingAdapter.isHeader(0)){
            recyclerView.bindingAdapter.addHeader(ServerItem(lifecycleOwner, itemType = 5))
        }
        return items
    }

    /**
     * 根据筛选条件获取对应的服务器列表项
     *
     * 筛选类型:
     * - 类型1: 根据filterKey进行特定筛选或显示全部服务器
     * - 类型2: 根据标签文本筛选服务器
     * - 类型3: 根据州/省筛选服务器
     * - 其他类型: 返回空列表
     *
     * @param filterItem 筛选条件项
     * @return 筛选后的服务器列表项
     */
    fun getItemsForFilter(filterItem: FilterItem): List<Any> {
        // Unknown filterType values give an empty list.
        val allItems =  when(filterItem.filterType) {
            1 -> {
                // 根据filterKey进行特定筛选
                when(filterItem.filterKey) {
                    "a" ->{
                        // 显示全部服务器
                        var items = VpnDataStore.serverRvListItem
                        // This returns the shared list itself, not a copy, so changes to these
                        // rows change VpnDataStore.serverRvListItem.
                        items
                    }
                    "l" -> {
                        // 只显示已收藏的服务器
                        filterServers {
                            (it as? ServerItem)?.let{item ->
                                item.itemType == 0 && !item.isFavorite &&
                                AppSettings.isLikeServer(item.serverType, item.server?.cityId ?: -1, item.server?.isPremium == true)
                            } ?: false
                        }
                    }
                    else -> getFilteredServers(filterItem.filterKey)
                }
            }
            // Only serverType 1 rows qualify, and any tag must contain tabTx, ignoring case. A row
            // with no tags is excluded.
            2 -> // 根据标签筛选
                filterServers {
                    (it as? ServerItem)?.let { item ->
                        item.serverType == 1 && item.itemType == 0 && !item.isFavorite &&
                                (item.server?.other?.tag?.any { tag ->
                                    tag != null && tag.contains(filterItem.tabTx, ignoreCase = true)
                                } ?: false)
                    } ?: false
                }
            // Ordinary, non-favorite rows whose nation contains tabTx are kept. A row with a null
            // nation is excluded.
            3 -> // 根据州/省筛选
                filterServers {
                    (it as? ServerItem)?.let { item ->
                        var matchesNation = item.server?.nation?.contains(filterItem.tabTx)==true
                        matchesNation && item.itemType == 0 && !item.isFavorite
                    } ?: false
                }
            else -> emptyList()
        }
        return allItems
    }

    /**
     * 更新服务器的ping值
     *
     * 根据服务器key更新对应服务器的ping值，取当前值和新值的较小值
     *
     * @param key 服务器key，格式为"类型-城市ID"
     * @param ping 新的ping值
     */
    fun updatePing(key: String, ping: Int) {
        // Keys are built as type-cityId. Premium rows use type 0 and a missing cityId becomes 0.
        // For example, a premium row of type 2 in city 15 gives "0-15", and a regular type 1 row
        // in city 7 gives "1-7". Every model is cast to ServerItem.
        recyclerView.bindingAdapter.models?.filter {
            val server = (it as ServerItem).server
            var type = it.serverType
            if (server?.isPremium == true) {
                type = 0
            }
            val ids = server?.cityId?: 0
            "${type}-${ids}" == key
            // 更新所有匹配服务器的ping值
        }?.forEach { item ->
            val index = recyclerView.bindingAdapter.models?.indexOf(item)
            if (index != null && index >= 0) {
                val serverItem = recyclerView.bindingAdapter.models?.get(index) as? ServerItem
                var newPing = serverItem?.server?.showPing
                // 取较小的ping值（更好的连接质量）
                if (newPing == null || newPing >= ping) newPing = ping
                serverItem?.server?.showPing = newPing
                // 直接更新视图，避免全量刷新
                val server = serverItem?.server
                if(serverItem != null && server != null) {
                    // Only rows with a live view holder are redrawn now; other rows read
                    // server.showPing when they are next bound.
                    val viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(index) as? BindingAdapter.BindingViewHolder
                    // Rows without a bound view holder are skipped here; they show the stored
                    // showPing when they are next bound.
                    viewHolder?.let {
                        (recyclerView.bindingAdapter.models?.get(index) as? ServerItem)?.updateItemData(
                            server,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * 根据筛选条件过滤服务器
     *
     * @param condition 筛选条件
     * @return 符合条件的服务器列表
     */
    fun filterServers(condition: (Any) -> Boolean): List<Any> {
        // Matching rows are copied, and a row that passes the condition but is not a ServerItem is
        // dropped.
        return VpnDataStore.serverRvListItem.mapNotNull {
            if (condition(it)) (it as? ServerItem)?.copy(0) else null
        }
    }

    /**
     * 获取页面根视图
     *
     * @return 根视图对象
     */
    fun getRootView() = rootView
}
