/*
 * Shows a bottom-sheet tag picker whose list is a flexbox-laid RecyclerView of selected chips,
 * followed by titled groups of selectable filters. init finds the list and waits for its first
 * layout to size it. updateContent then installs the layout manager, item types and click
 * handling. Every click changes the selection in the LocationViewModel, rebuilds the whole model
 * list from it through buildModels, and shortly afterwards resizes the list through adjustHeight.
 * The view model's selection and VpnDataStore.filterListCache are the only data sources, so the
 * displayed list is always derived from them rather than edited in place.
 */
package com.beldera.security.vpn.widget.bottomdialog.builder

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonUtils
import app.data.FilterItemWrapper
import app.data.FilterSelectModel
import app.data.NameHolder
import account.LocationViewModel
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.beldera.security.vpn.data.VpnDataStore
import base.BaseBottomDialogFragment
import binding.PropertyBinder
import logging.Logger
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import xyz.security.vpn.android.metro.R
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class ServersFilterBody(ob: CharSequence? = null, val viewModel: LocationViewModel) :
    BaseBottomDialogFragment() {

    override val layoutRes = R.layout.bottom_dialog_build_server_filter_body

    lateinit var rvTagList: RecyclerView

    /**
     * Kept as one fixed instance so removeCallbacks can cancel a pending rebuild before another is
     * posted.
     */
    private val swapModelsRunnable = Runnable { rvTagList.models = buildModels() }

    private val adjustHeightRunnable = Runnable { adjustHeight() }

    var ob: CharSequence? by PropertyBinder.listenToUpdate(ob, this, 1)

    override fun init(view: View) {
        rvTagList = view.findViewById(R.id.rv_tag_list)
        // Size the list once its first layout pass has finished
        rvTagList.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener from an observer that is no longer alive throws, so the
                // check guards the one-shot removal.
                if (rvTagList.viewTreeObserver.isAlive) {
                    rvTagList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // Passing true forces the height to be set even if it would shrink, which later
                // calls never do.
                adjustHeight(true)
            }

        })
    }

    override fun updateContent(index: Int, data: Any?) {
        val flexboxLayoutManager: FlexboxLayoutManager = object : FlexboxLayoutManager(contentView.context) {}
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        rvTagList.layoutManager = flexboxLayoutManager
        rvTagList.setHasFixedSize(true)
        val models = buildModels()
        rvTagList.itemAnimator = null
        rvTagList.isNestedScrollingEnabled = false
        rvTagList.setup {
            // Interface types go into interfacePool so any implementing class matches the layout;
            // concrete types go into typePool, keyed by exact type.
            if (Modifier.isInterface(FilterItemWrapper::class.java.modifiers)) {
                interfacePool[typeOf<FilterItemWrapper>()] = { R.layout.server_list_item_group_tag_select }
            } else {
                typePool[typeOf<FilterItemWrapper>()] = { R.layout.server_list_item_group_tag_select }
            }
            if (Modifier.isInterface(FilterSelectModel::class.java.modifiers)) {
                interfacePool[typeOf<FilterSelectModel>()] =
                    { R.layout.server_list_item_group_tag_default }
            } else {
                typePool[typeOf<FilterSelectModel>()] = { R.layout.server_list_item_group_tag_default }
            }
            if (Modifier.isInterface(NameHolder::class.java.modifiers)) {
                interfacePool[typeOf<NameHolder>()] = { R.layout.server_list_item_group_tag_title }
            } else {
                typePool[typeOf<NameHolder>()] = { R.layout.server_list_item_group_tag_title }
            }
            onClick(R.id.layout_item) {
                when (itemViewType) {

                    R.layout.server_list_item_group_tag_default -> {
                        Logger.e("点击事件,所有tag")
                        // The tapped chip's current flag decides the action: a selected chip is
                        // deselected, otherwise it is selected if the limit allows.
                        if (getModel<FilterSelectModel>().select) {
                            val flexTagDefaultModel = rvTagList.models?.get(modelPosition) as FilterSelectModel
                            flexTagDefaultModel.select = false
                            viewModel.changeFilterListSelect(getModel<FilterSelectModel>().filterItem, 5)
                        } else {
                            // When the view model already holds more than 10 selections, the limit
                            // flag is posted and nothing changes, including no rebuild.
                            if (viewModel.getFilterListSelect().size > 10) {
                                viewModel.filterListSelectLimit.postValue(true)
                                return@onClick
                            }
                            // A failed lookup or cast of the model at this position is only logged
                            // and leaves the selection as it was.
                            try {
                                val flexTagDefaultModel = rvTagList.models?.get(modelPosition) as FilterSelectModel
                                flexTagDefaultModel.select = true
                                viewModel.changeFilterListSelect(getModel<FilterSelectModel>().filterItem, 4)
                            } catch (e: Exception) {
                                Logger.e("获取FlexTagDefaultModel错误:${e.message}")
                            }
                        }
                        // Pending rebuild and resize posts are cancelled first, so rapid taps run
                        // at most one of each.
                        rvTagList.removeCallbacks(swapModelsRunnable)
                        rvTagList.removeCallbacks(adjustHeightRunnable)
                        // RecyclerView does not allow its data to be changed during a layout pass,
                        // so the rebuild is deferred by posting it.
                        if (rvTagList.isComputingLayout) {
                            rvTagList.post(swapModelsRunnable)
                        } else {
                            rvTagList.models = buildModels()
                        }
                        // The delay gives the list time to lay out the new models, so the flex
                        // lines measured in adjustHeight match them.
                        rvTagList.postDelayed(adjustHeightRunnable, 200)
                    }

                    R.layout.server_list_item_group_tag_select -> {
                        Logger.e("点击事件,已选择tag")
                        rvTagList.models?.drop(modelPosition)
                        viewModel.changeFilterListSelect(getModel<FilterItemWrapper>().filterItem, 5)

                        rvTagList.removeCallbacks(swapModelsRunnable)
                        rvTagList.removeCallbacks(adjustHeightRunnable)
                        if (rvTagList.isComputingLayout) {
                            rvTagList.post(swapModelsRunnable)
                        } else {
                            rvTagList.models = buildModels()
                        }
                        rvTagList.postDelayed(adjustHeightRunnable, 200)
                    }

                }
            }
        }.models = models

    }

    /**
     * Order is fixed: selected chips, then one titled group each for filter types 1, 2 and 3 from
     * the cache. A cached filter is marked selected when its filterKey appears among the selected
     * chips. Keys "a" and "l" are left out both as chips and from group 1, and because they are
     * never in selectTags they show as unselected in groups 2 and 3.
     */
    fun buildModels(): MutableList<Any> {
        val models = mutableListOf<Any>()
        val selectTags = mutableListOf<String>()
        val filterListSelect = viewModel.getFilterListSelect()
        Logger.e("已选择的标签:${filterListSelect.size}")
        if (filterListSelect.isNotEmpty()) {
            filterListSelect.forEach {
                if (it.filterKey != "a" && it.filterKey != "l") {
                    models.add(FilterItemWrapper(it))
                    selectTags.add(it.filterKey)
                }
            }
        }
        models.add(NameHolder("Recommend"))
        VpnDataStore.filterListCache.forEach {
            if (it.filterType == 1) {
                if (it.filterKey != "a" && it.filterKey != "l") {
                    models.add(FilterSelectModel(it, selectTags.contains(it.filterKey)))
                }
            }
        }
        models.add(NameHolder("Streaming"))
        VpnDataStore.filterListCache.forEach {
            if (it.filterType == 2) {
                models.add(FilterSelectModel(it, selectTags.contains(it.filterKey)))
            }
        }
        models.add(NameHolder("Locations"))
        VpnDataStore.filterListCache.forEach {
            if (it.filterType == 3) {
                models.add(FilterSelectModel(it, selectTags.contains(it.filterKey)))
            }
        }
        return models
    }

    /**
     * The target is 30dp plus the cross size of every flex line. For example, at density 3 with
     * three lines of 40px, this gives 90 + 120 = 210px. Unless init is true, the height only
     * grows, so a current height of 300px stays at 300px.
     */
    fun adjustHeight(init: Boolean = false) {
        val layoutParamsTagList = rvTagList.layoutParams
        // The cast assumes updateContent has already installed the FlexboxLayoutManager.
        val layoutManager = rvTagList.layoutManager as FlexboxLayoutManager
        var totalHeight = CommonUtils.dpToPx(rvTagList.context, 30f)
        layoutManager.flexLines.forEach {
            totalHeight += it.crossSize
        }
        val currentHeight = layoutParamsTagList.height
        if (init || currentHeight < totalHeight) {
            layoutParamsTagList.height = totalHeight
            rvTagList.layoutParams = layoutParamsTagList
        }
        Logger.e("AABBCC--height:$currentHeight---totalHeight:$totalHeight")
    }
}
