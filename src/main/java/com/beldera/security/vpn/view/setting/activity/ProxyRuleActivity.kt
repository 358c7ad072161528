/*
 * Shows which installed apps are routed through the VPN and lets the user pick them. The screen
 * switches between a global mode and a per-app mode, stored in VpnDataStore.proxyMode. App data
 * arrives from the view model's installedApps LiveData and fills two lists: the visible list of
 * proxied apps, and a picker inside a bottom sheet. Edits in the picker change the notUsingProxy
 * flags of proxyApps and are compared with the saved baseline, notUsingProxyPackages, to enable
 * the Done button. Saving writes through the view model and may restart a connected VPN; closing
 * the sheet without saving puts the flags back to the baseline.
 */
package com.beldera.security.vpn.view.setting.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.beldera.security.vpn.data.VpnDataStore
import com.beldera.security.vpn.data.model.AppInfo
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import account.ProxyAppsViewModel
import app.activity.ActivityStack
import app.activity.BaseActivity
import app.common.CommonUtils
import app.common.LetterIndexer
import app.databinding.ProxyRuleBinding
import app.device.ServiceLocator
import logging.Logger
import app.servers.VpnController
import app.toolbar.LoadingHelper
import app.toolbar.ToolbarHelper
import xyz.security.vpn.android.metro.R

class ProxyRuleActivity : BaseActivity(R.layout.activity_proxy_rule) {

    /**
     * Gate for the Done button. setDoneEnabled sets it when the edits differ from the baseline in
     * a savable way, and updateCheckAllState clears it after a save; the button colour follows it.
     */
    private var canApplyChanges: Boolean = false
    private var toolbarHolder: LoadingHelper? = null
    private var installedApps: List<AppInfo>? = null
    /**
     * Built from the sorted installedApps by passing each entry to the AppInfo constructor. Every
     * picker edit, check-all toggle and reset changes notUsingProxy on these objects.
     */
    private var proxyApps: List<AppInfo>? = null
    /**
     * Baseline of saved excluded package names, sorted so it can be compared with a freshly built
     * sorted list by plain list equality. Replaced only on data load and on a successful save.
     */
    private var notUsingProxyPackages: List<String>? = null
    private var usingApps: List<AppInfo>? = null   // 使用代理的应用列表

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private val viewModel: ProxyAppsViewModel by viewModels { viewModelFactory() }

    /**
     * Computed once at construction from VpnDataStore.context and passed to RoundedCorners for
     * every icon in both lists.
     */
    private val cornerRadius = CommonUtils.dpToPx(VpnDataStore.context, 4f)

    override fun initView() {
        CommonUtils.smartImmersiveNavigationBar(this, R.color.colorPrimary)
        val binding = binding as ProxyRuleBinding
        toolbarHolder = ToolbarHelper.setToolbar(
            this,
            getString(R.string.proxy_rule_title),
            ::onBackClicked,
            rootView = binding.root,
            )
        // Mode 2 restores the per-app layout, which shows the proxied list, the divider and the
        // bottom entry that opens the picker. Any other value marks the global option as selected.
        if (VpnDataStore.proxyMode == 2) {
            binding.clSelectProxy.isSelected = true
            binding.line.visibility = View.VISIBLE
            binding.rvProxyList.visibility = View.VISIBLE
            binding.clBottom.visibility = View.VISIBLE
        } else {
            binding.clGlobalProxy.isSelected = true
        }
        // Switching to global hides the per-app views at once. The mode is written only when it
        // was 2, so clicking an already-global screen does nothing. While connected, the saving
        // dialog is shown and the VPN is disconnected with the restart flag set;
        // onRestartVpnClosed dismisses the dialog once the restart-close LiveData reports true.
        binding.clGlobalProxy.setOnceClick {
            if (binding.globalProxyIcon.isSelected) return@setOnceClick
            binding.globalProxyIcon.isSelected = true
            binding.selectProxyIcon.isSelected = false
            if (binding.rvProxyList.visibility == View.VISIBLE) binding.rvProxyList.visibility = View.GONE
            binding.line.visibility = View.GONE
            binding.clBottom.visibility = View.GONE
            if (VpnDataStore.proxyMode == 2) {
                VpnDataStore.proxyMode = 1
                if (VpnController.instance.isVpnConnected) {
                    VpnDataStore.showSavingDialog(this@ProxyRuleActivity, supportFragmentManager)
                    VpnController.instance.restartVpnFlag.set(true)
                    VpnController.instance.vpnManager.disconnect(true)
                }
            }
        }

        binding.clSelectProxy.setOnceClick {
            if (binding.selectProxyIcon.isSelected) return@setOnceClick
            binding.selectProxyIcon.isSelected = true
            binding.globalProxyIcon.isSelected = false
            binding.rvProxyList.visibility = View.VISIBLE
            binding.line.visibility = View.VISIBLE
            binding.clBottom.visibility = View.VISIBLE

            // 所有应用都不代理时，直接打开应用选择面板
            val allNotProxy = (notUsingProxyPackages?.size ?: 0) == (proxyApps?.size ?: 0)
            if (allNotProxy) {
                // Running clBottom's listener expands the sheet without writing proxyMode. The
                // mode becomes 2 only after a successful save in onProxyUpdated.
                binding.clBottom.callOnClick()
            } else {
                VpnDataStore.proxyMode = 2
                if (VpnController.instance.isVpnConnected) {
                    VpnDataStore.showSavingDialog(this@ProxyRuleActivity, supportFragmentManager)
                    VpnController.instance.restartVpnFlag.set(true)
                    VpnController.instance.vpnManager.disconnect(true)
                }
            }
        }

        binding.clBottom.setOnceClick {
            expandBottomSheet()
        }
        setupListeners()
    }

    override fun initData() {
        subscribeToModel()
    }

    /**
     * A null list is ignored, so previously shown data stays. Each non-null emission rebuilds the
     * sorted list, the working copies, the baseline and both adapters, which drops any unsaved
     * picker edits.
     */
    private fun onInitAppsData(installedApps: List<AppInfo>?) {
        Logger.e("subscribeToModel--installedApps:${this.installedApps?.size}--daili:${installedApps?.count { it.notUsingProxy == false }}")
        if (installedApps != null) {
            this.installedApps = installedApps.sortedWith(appComparator)
            this.proxyApps = this.installedApps?.map { AppInfo(it) }

            Logger.e("installedApps:${this.installedApps?.size}--installedAppsProxyChanged:${this.proxyApps?.size}")

            // 不代理的应用包名
            this.notUsingProxyPackages = this.proxyApps
                ?.filter { it.notUsingProxy == true }
                ?.mapNotNull { it.packageName }
                ?.sorted()
            // 使用代理的应用列表
            this.usingApps = this.proxyApps?.filter { it.notUsingProxy == false } ?: emptyList()
            Logger.e("notuse:${notUsingProxyPackages?.size}--use:${usingApps?.size}")
            val binding = this.binding as ProxyRuleBinding
            // The main list shows only apps whose notUsingProxy is exactly false; a null flag
            // falls in neither the proxied nor the excluded group here.
            binding.rvProxyList.linear().setup {
                setupAllAppsList(this)
            }
                .models = usingApps
            val appListView = binding.toolbar.rvList
            setupAppList(appListView)
        }

    }

    /**
     * The picker shows every working copy, checked when the app uses the proxy. The check-all
     * button starts selected only when every entry is proxied, and an empty list gives 0 == 0,
     * which also selects it.
     */
    private fun setupAppList(appListView: RecyclerView) {
        appListView.linear().setup {
            setupProxyList(this)
        }.models = proxyApps ?: emptyList()
        val binding = binding as ProxyRuleBinding

        val checkAll = binding.toolbar.checkAllBtn
        // If proxyApps is null the count is null, and null == 0 is false, so check-all stays
        // unselected.
        val proxyAppSize = proxyApps?.count { it.notUsingProxy == false }
        val allChecked = proxyAppSize == (proxyApps?.size ?: 0)
        checkAll.isSelected = allChecked
    }

    private fun setupListeners() {
        val binding = this.binding as ProxyRuleBinding
        binding.toolbar.btnDone.setTextColor(ContextCompat.getColor(this, R.color.text_color_setting_version_name))

        // The listener stays attached at all times; taps do nothing while canApplyChanges is
        // false, even though the button looks disabled only by its colour.
        binding.toolbar.btnDone.setOnClickListener {
            if (!canApplyChanges) return@setOnClickListener

            saveProxyRules()
        }

        val checkAll = binding.toolbar.checkAll
        // The clickable container toggles the selection of the inner button, then pushes the new
        // state to every app.
        checkAll.setOnClickListener {
            val view = binding.toolbar.checkAllBtn
            val target = !view.isSelected
            view.isSelected = target
            onCheckAllChanged(target)
        }

        val sideBar = binding.toolbar.sbLetter
        val indicator = binding.toolbar.tvSideBarIndicator
        sideBar.setTextView(indicator)
        sideBar.setLetterChangedListener { letter ->
            onLetterChanged(letter)
        }


        // The sheet starts hidden with no peek height. It is opened only through expandBottomSheet
        // and closed to STATE_COLLAPSED by collapseBottomSheet.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.headerLayout)
        bottomSheetBehavior?.peekHeight = 0
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Reaching the collapsed state means the picker was closed, by back, the sheet top
                // or after a save, so unsaved edits are put back to the baseline here.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // reset proxy state
                    resetProxyState()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        binding.sheetTop.setOnceClick {
            collapseBottomSheet()
        }
    }

    /**
     * Binds the picker rows, where a selected check button means the app uses the proxy. Rows
     * whose package name is empty are not bound and also ignore clicks.
     */
    private fun setupProxyList(setup: BindingAdapter) {
        setup.addType<AppInfo>(R.layout.item_proxy_app_select)

        setup.onBind {
            val model = setup.getModel<AppInfo>(adapterPosition)
            if (TextUtils.isEmpty(model.packageName)) return@onBind
            val appName = findView<TextView>(R.id.tv_app)
            appName.text = model.name

            // 选中 = 使用代理
            val btnCheck = findView<ImageView>(R.id.check_btn)
            btnCheck.visibility = View.VISIBLE
            btnCheck.isSelected = model.notUsingProxy == false

            val appIcon: ImageView = findView(R.id.iv_app)
            Glide.with(appIcon)
                .load(model)
                .transform(RoundedCorners(cornerRadius))
                .placeholder(R.mipmap.ic_metro_logo)
                .into(appIcon)
        }
        // Payload 1 comes from notifyItemsChanged after check-all or a reset, and only refreshes
        // the check button without reloading the icon.
        setup.onPayload { diff: List<Any> ->
            if (diff.isNotEmpty() && diff[0] == 1) {
                val model = setup.getModel<AppInfo>(adapterPosition)
                val btnCheck = findView<ImageView>(R.id.check_btn)
                val isProxy = model.notUsingProxy == false
                if (btnCheck.isSelected != isProxy) {
                    btnCheck.isSelected = isProxy
                    btnCheck.visibility = View.VISIBLE
                }
            }

        }
        // The check state before the click becomes the new excluded flag. Example: a checked,
        // proxied app is unchecked and gets notUsingProxy = true.
        setup.onClick(R.id.cl_app) { _ ->
            if (adapterPosition < 0) return@onClick
            val model = setup.getModel<AppInfo>(adapterPosition)
            if (model.packageName.isNullOrEmpty()) return@onClick
            val btnCheck = findView<ImageView>(R.id.check_btn)
            val newCheckState = btnCheck.isSelected
            btnCheck.isSelected = !newCheckState
            model.notUsingProxy = newCheckState

            onItemClick()
        }
    }

    /**
     * Decides whether Done is worth enabling by comparing the current excluded set with the
     * baseline, then syncs check-all.
     */
    private fun onItemClick() {
        // 原来不代理的数量
        val oldSize = notUsingProxyPackages?.size ?: 0
        // 当前不代理的数量
        val newSize = proxyApps?.count { it.notUsingProxy == true } ?: 0

        Logger.e("onItemClick:newSize:$newSize--oldSize:$oldSize")
        // With nothing excluded now, there is a change only if the baseline excluded something.
        if (newSize == 0) {
            setDoneEnabled(oldSize != 0)
        } else {
            // Excluding every app is never savable, so Done is disabled; resetProxyState uses the
            // same all-excluded test to fall back to global mode.
            if (newSize == (proxyApps?.size ?: 0)) {
                setDoneEnabled(false)
            } else if (oldSize == newSize) {
                // 数量相等时，进一步比较具体内容是否改变
                val newNotUsingProxyPackages = proxyApps?.filter { it.notUsingProxy == true }
                    ?.mapNotNull { it.packageName }?.sorted()
                // Equal counts can still hide a swap. Example: baseline [a, b] and current [a, c]
                // both have 2 entries but differ as sorted lists, so Done is enabled.
                Logger.e("onItemClick:${this.notUsingProxyPackages == newNotUsingProxyPackages}---notUsingProxyPkgs:notUsingProxyPkgs--newNotUsingProxyPkgs:newNotUsingProxyPkgs")
                setDoneEnabled(this.notUsingProxyPackages != newNotUsingProxyPackages)
            } else {
                setDoneEnabled(true)
            }
        }
        // Check-all is shown as selected exactly when no app is excluded.
        setCheckAllSelected(newSize == 0)

    }

    /**
     * Sets every app's flag from the check-all state and refreshes all picker rows. Unchecking
     * excludes every app, which can never be saved, so Done is disabled. Checking enables Done
     * only if the baseline had exclusions; for example, a baseline of 3 excluded apps becomes 0
     * and allows saving.
     */
    private fun onCheckAllChanged(isChecked: Boolean) {
        // 全选 = 所有应用都使用代理
        proxyApps?.forEach {
            it.notUsingProxy = !isChecked
        }
        notifyItemsChanged(1, isChecked)
        if (!isChecked) {
            setDoneEnabled(false)
            return
        }

        val size = notUsingProxyPackages?.size ?: 0
        if (isChecked) {
            setDoneEnabled(size != 0)
            return
        } else {
            setDoneEnabled(size != (proxyApps?.size ?: 0))
        }

    }

    private fun subscribeToModel() {
        Logger.e("subscribeToModel")
        viewModel.installedApps.observe(this) {
            onInitAppsData(it)
        }
        // Observed for the whole activity life, so a restart that completes after a mode switch or
        // a save dismisses the saving dialog.
        VpnDataStore.getRestartVpnCloseShowLiveData().observe(this) {
            onRestartVpnClosed(it)
        }
    }

    private fun onBackClicked(view: View) {
        ActivityStack.finishCurrentActivity(this)
    }

    private fun setupAllAppsList(setup: BindingAdapter) {
        setup.addType<AppInfo>(R.layout.item_proxy_app_select)
        setup.onBind {
            val model = setup.getModel<AppInfo>(adapterPosition)
            val appName = findView<TextView>(R.id.tv_app)
            appName.text = model.name
            val appIcon: ImageView = findView(R.id.iv_app)
            Glide.with(appIcon)
                .load(model)
                .transform(RoundedCorners(cornerRadius))
                .placeholder(R.mipmap.ic_metro_logo)
                .into(appIcon)
        }

    }

    /**
     * The excluded and remaining package lists are built from the working copies and passed, along
     * with installedApps, to the view model. Its callback passes a success flag that is handed to
     * onProxyUpdated with the excluded list.
     */
    private fun saveProxyRules() {
        VpnDataStore.showSavingDialog(this, supportFragmentManager)
        // 不使用代理的应用包名
        val old = proxyApps?.filter { it.notUsingProxy == true }?.mapNotNull { it.packageName }?.sorted()
        // 其余应用包名
        val new = proxyApps?.filter { it.notUsingProxy != true }?.mapNotNull { it.packageName }?.sorted()
        viewModel.updateNotUsingProxyToDataBase(old, new, installedApps) {
            onProxyUpdated(old, it)
        }
    }

    private fun onRestartVpnClosed(isClosed: Boolean) {
        if (!isClosed) return
        // Posting false again means the stored true is not replayed to this or a later observer,
        // which would dismiss the dialog a second time.
        VpnDataStore.getRestartVpnCloseShowLiveData().postValue(false)
        VpnDataStore.dismissSavingDialog()
    }

    private fun onProxyUpdated(old: List<String>?, successful: Boolean) {
        // The body runs on the main dispatcher because it touches views and the adapters.
        GlobalScope.launch(Dispatchers.Main) {
            if (successful) {
                // 应用数据到界面
                notUsingProxyPackages = old
                val noProxy = notUsingProxyPackages?.size ?: 0
                updateCheckAllState(noProxy == 0)
                // 更新使用代理应用列表
                val newUsingApps = proxyApps?.filter { it.notUsingProxy == false } ?: emptyList()
                usingApps = newUsingApps
                val binding = binding as ProxyRuleBinding
                binding.rvProxyList.models = usingApps
                // 重启VPN
                if (VpnController.instance.isVpnConnected) {
                    // While connected, the sheet closes as the dialog's dismiss action, which runs
                    // after the restart. Otherwise the dialog is dismissed and the sheet closes
                    // right away.
                    VpnDataStore.setDialogDismissAction { collapseBottomSheet() }
                    VpnController.instance.restartVpnFlag.set(true)
                    VpnController.instance.vpnManager.disconnect(true)
                } else {
                    VpnDataStore.dismissSavingDialog { collapseBottomSheet() }
                }
                // 是否需要更新代理模式
                if (VpnDataStore.proxyMode != 2) {
                    VpnDataStore.proxyMode = 2
                }
            } else {
                // On failure the baseline is unchanged, so collapsing makes resetProxyState
                // restore the flags from before the edit.
                VpnDataStore.dismissSavingDialog { collapseBottomSheet() }
            }
        }
    }

    /**
     * Updates the checkAll state of the current Activity based on the provided value
     * and disables the done button.
     *
     * @param isCheckAll indicates whether all apps should be checked or not
     */
    private fun updateCheckAllState(isCheckAll: Boolean) {
        // Called right after a save, when the edits match the baseline, so Done goes back to its
        // inactive colour whatever its state was.
        canApplyChanges = false
        val binding = binding as ProxyRuleBinding
        val checkAllView = binding.toolbar.checkAllBtn
        val btnDone = binding.toolbar.btnDone
        if (isCheckAll != checkAllView.isSelected) {
            checkAllView.isSelected = isCheckAll
        }
        btnDone.setTextColor(ContextCompat.getColor(btnDone.context, R.color.text_color_setting_version_name))
    }

    /**
     * Notify the adapter of the app list that all items changed, with the given type as payload.
     *
     * @param type      the payload passed to the items
     */
    private fun notifyItemsChanged(type: Int, isChecked: Boolean) {
        val binding = binding as ProxyRuleBinding
        val appListView = binding.toolbar.rvList
        val layoutManager: LinearLayoutManager =
            appListView.layoutManager as LinearLayoutManager
        val first = 0
        // itemCount is passed as the number of items to refresh starting at 0, which covers the
        // whole picker list, not only the rows on screen.
        val last = layoutManager.itemCount
        val adapter = appListView.bindingAdapter
        adapter.notifyItemRangeChanged(first, last, type)
    }

    /**
     * Back first closes an open picker, which also triggers the reset, and leaves the screen only
     * when the sheet is not expanded.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior == null) return super.onBackPressed()
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet()
            return
        }
        super.onBackPressed()
    }

    private fun expandBottomSheet() {
        if (bottomSheetBehavior == null) return
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            return
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Only an expanded sheet is collapsed, so calling this when the sheet is hidden or already
     * collapsed does not fire the reset callback.
     */
    private fun collapseBottomSheet() {
        if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Idempotent: the flag and colour change only when the state really flips, so repeated calls
     * from item clicks are harmless.
     */
    private fun setDoneEnabled(isAllowClick: Boolean) {
        val binding = binding as ProxyRuleBinding
        val btnDone = binding.toolbar.btnDone
        if (isAllowClick) {
            if (canApplyChanges) {
                Logger.e("已经可以点击了")
                return
            }
            canApplyChanges = true
            btnDone.setTextColor(ContextCompat.getColor(btnDone.context, R.color.text_color_apply))
        } else {
            if (canApplyChanges) {
                canApplyChanges = false
                btnDone.setTextColor(ContextCompat.getColor(btnDone.context, R.color.text_color_setting_version_name))
            }
        }
    }

    /**
     * Sets the state of the select all checkbox.
     *
     * @param value the boolean value indicating whether the select all checkbox should be selected or not
     */
    private fun setCheckAllSelected(value: Boolean) {
        val binding = binding as ProxyRuleBinding
        val checkAll = binding.toolbar.checkAllBtn
        if (checkAll.isSelected != value) {
            checkAll.isSelected = value
        }
    }

    /**
     * 重置代理设置页面
     */
    private fun resetProxyState() {
        val binding = binding as ProxyRuleBinding
        // 所有应用都不代理时切回全局代理
        if ((notUsingProxyPackages?.size ?: 0) == (proxyApps?.size ?: 0)) {
            binding.globalProxyIcon.isSelected = false
            binding.clGlobalProxy.callOnClick()
        }

        // 计算新的不代理列表
        val newSet = proxyApps?.filter { it.notUsingProxy == true }?.mapNotNull { it.packageName }?.sorted()
        if (this.notUsingProxyPackages != newSet) {
            // reset status
            proxyApps?.forEach { it.notUsingProxy = notUsingProxyPackages?.contains(it.packageName) == true }
            val isCheckAll = (notUsingProxyPackages?.size ?: 0) == 0
            notifyItemsChanged(1, isCheckAll)
            updateCheckAllState(isCheckAll)
        }
        val layoutManager = binding.toolbar.rvList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.findFirstVisibleItemPosition() != 0) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    private fun viewModelFactory() =
        ServiceLocator.provideViewModelFactory(application)

    /**
     * Maps a side-bar entry to a picker position. "↑" goes to the top, and "#" goes to the row
     * after the last name starting with an ASCII letter. Any other letter goes to the first name
     * whose uppercase form starts with it, and no match gives -1, which does not scroll.
     */
    private fun onLetterChanged(letter: String) {
        val targetPosition = when (letter) {
            "↑" -> {
                0
            }
            "#" -> {
                val apps = proxyApps
                if (apps != null) {
                    var firstLetterPosition =
                        apps.indexOfLast { it.name?.matches(Regex("^[a-zA-Z].*")) == true }
                    // 如果 firstLetterPosition+1 == proxyApps.size 证明就是最后一个最后一条数据一定是字母开头的
                    val nextPosition = firstLetterPosition + 1
                    if (nextPosition < (proxyApps?.size ?: 0)) {
                        firstLetterPosition = nextPosition
                    }
                    firstLetterPosition
                } else {
                    -1
                }
            }
            else -> {
                val firstLetterPosition = proxyApps?.indexOfFirst {
                    it.name?.uppercase(Locale.ENGLISH)?.startsWith(letter) == true
                } ?: -1
                firstLetterPosition
            }
        }
        if (targetPosition != -1) {
            val binding = binding as ProxyRuleBinding
            val layoutManager = binding.toolbar.rvList.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(targetPosition, 0)
            }
        }
    }

    companion object {
        /**
         * Orders apps by the first character of their LetterIndexer label. Labels starting with a
         * letter come before those that don't, and uppercase comes before lowercase. Labels of the
         * same case are compared ignoring case, and two labels that both start with a non-letter
         * count as equal. Example: labels "Zoom" and "apple" give -1, so "Zoom" comes first.
         */
        private val appComparator = Comparator<AppInfo> { app1, app2 ->
            val label1 = LetterIndexer.getLetterFirstWord(app1.name ?: "")
            val label2 = LetterIndexer.getLetterFirstWord(app2.name ?: "")
            val char1 = label1.first()
            val char2 = label2.first()
            val isChar1UpperCase = char1.isUpperCase()
            val isChar2UpperCase = char2.isUpperCase()
            val isChar1LowerCase = char1.isLowerCase()
            val isChar2LowerCase = char2.isLowerCase()
            val isChar1Available = isChar1UpperCase || isChar1LowerCase
            val isChar2Available = isChar2UpperCase || isChar2LowerCase
            if (isChar1Available && isChar2Available) {
                when {
                    isChar1UpperCase && isChar2UpperCase -> {
                        label1.compareTo(label2, true)
                    }
                    isChar1UpperCase && isChar2LowerCase -> -1
                    isChar1LowerCase && isChar2UpperCase -> 1
                    isChar1LowerCase && isChar2LowerCase -> {
                        label1.compareTo(label2, true)
                    }
                    else -> 0
                }
            } else if (isChar1Available && !isChar2Available) {
                -1
            } else if (!isChar1Available && isChar2Available) {
                1
            } else {
                0
            }
        }

        fun instance(): ProxyRuleActivity {
            return ProxyRuleActivity()
        }
    }
}
