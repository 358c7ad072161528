package app.proxy.filter

import android.view.View
import android.widget.Toast
import account.ProxyAppsViewModel
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.BaseBindingFragment
import app.common.CommonUtils
import app.decoration.GridSpacingItemDecoration
import app.databinding.ProxyFilterFragmentBinding
import app.servers.VpnController
import app.ui.proxy.ProxyAppAdapter
import com.beldera.security.vpn.data.model.AppInfo
import dialog.LoadingResultDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import xyz.security.vpn.android.metro.R

/**
 * Lists installed apps in a four-column grid where each app can be marked as using or not using
 * the proxy, and saves the not-using set once at least five apps still use it.
 */
class ProxyFilterFragment :
    BaseBindingFragment<ProxyFilterFragmentBinding>(R.layout.fragment_proxy_filter) {

    /**
     * Scoped to the activity's ViewModelStore, so the activity and its other fragments share this
     * ViewModel instance; viewModelFactory comes from the base class.
     */
    private val viewModel by createViewModelLazy(
        ProxyAppsViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory })

    /**
     * Mirrors the save button's selected state, but is written only when five or more apps use the
     * proxy; read through hasChange.
     */
    var change: Boolean = false

    /**
     * The entries as delivered by installedApps, sorted by name; passed to the ViewModel as
     * dataInDatabase when saving.
     */
    private var sortedApps: List<AppInfo>? = null

    /**
     * New AppInfo objects built from sortedApps, in the same order; the adapter is given this
     * list, and it is what gets compared and saved.
     */
    private var appInfoList: List<AppInfo>? = null

    /**
     * Sorted snapshot of the not-using package names as last loaded or saved; it is the baseline
     * that decides whether anything is unsaved.
     */
    private var proxyPackageNames: List<String?>? = null

    private var loadingDialog: LoadingResultDialog? = null

    override fun initData() {}

    fun hasChange(): Boolean = change

    var notifyActivityProxyAllChanged: ((allProxy: Boolean) -> Unit) = {}

    fun observeUsingProxyAppsChanged() {
       // Despite its name this is the save trigger: it splits the current list by flag, sorts both
       // parts by package name, and saves only when the not-using set differs from the baseline.
       val notUsingList = appInfoList?.filter { it.notUsingProxy == true }?.sortedBy { it.packageName }
        val usingList = appInfoList?.filter { it.notUsingProxy != true }?.sortedBy { it.packageName }
        val notUsingPackageNames = appInfoList?.filter { it.notUsingProxy == true }?.map { it.packageName }?.sortedBy { it }
        val proxyPackageNames = proxyPackageNames?.sortedBy { it }
        // Both sides are sorted, so only membership matters here, not the order in which apps were
        // toggled.
        if (notUsingPackageNames != proxyPackageNames) {
            saveProxyList(notUsingList, usingList, sortedApps)
        }
    }

    private fun observeInstalledApps() {
        viewModel.installedApps.observe(viewLifecycleOwner) { packageInfos ->
            packageInfos?.let { apps ->
                val sorted = apps.sortedBy { it.name.toString() }
                // Each emission replaces the lists, the adapter and the baseline, so unsaved
                // toggles are lost.
                sortedApps = sorted
                appInfoList = sorted.map { AppInfo(it) }
                binding.rvProxyFilterAppsList.adapter =
                    ProxyAppAdapter(appInfoList!!, this, viewModel, binding.rvProxyFilterAppsList)
                proxyPackageNames = appInfoList?.filter { it.notUsingProxy == true }?.map { it.packageName }?.sortedBy { it }
                // True only when every app has notUsingProxy == false; a null flag counts as not
                // proxied here.
                val allSelected = sortedApps?.count { it.notUsingProxy == false } == sortedApps?.size
                notifyActivityProxyAllChanged(allSelected)
                binding.sideBar.setLetterChangedListener { letter ->
                    val itemPosition: Int = if (letter == "↑") {
                        // The arrow jumps to the top of the list.
                        0 //返回顶部
                    } else if (letter == "#") {
                        // position right after the last app whose name starts with a Latin letter
                        val pos = sorted.indexOfLast { it.name?.matches(Regex("^[a-zA-Z].*")) == true }
                        if (pos + 1 < apps.size) {
                            pos + 1
                        } else {
                            // When the last app is Latin, stay on it rather than stepping past the
                            // end.
                            pos
                        }
                    } else {
                        sorted.indexOfFirst { it.name?.uppercase(Locale.ENGLISH)?.startsWith(letter) == true }
                    }
                    // indexOfFirst returns -1 when no name starts with the letter, and then
                    // nothing scrolls.
                    if(itemPosition != -1){
                        // The manager set in initView is a GridLayoutManager, which extends
                        // LinearLayoutManager, so this cast succeeds.
                        val layoutManager = binding.rvProxyFilterAppsList.layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(itemPosition, 0)
                    }
                }
            }

        }
    }

    fun onProxyAllChanged(proxyAll: Boolean) {
        // The select-all control shows the opposite of proxyAll.
        binding.tvSelectAll.isSelected = !proxyAll
        // fewer than 5 apps use the proxy: show atLeastText and clear the save state
        val count = appInfoList?.count { it.notUsingProxy == false } ?: 0
        if(count<5){
            binding.atLeastText.visibility=View.VISIBLE
            binding.selectSaveText.isSelected = false
        }else{
            binding.atLeastText.visibility=View.INVISIBLE
            val notUsingPackageNames =
                appInfoList?.filter { it.notUsingProxy == true }?.map { it.packageName }?.sortedBy { it }
            val proxyPackageNames = proxyPackageNames?.sortedBy { it }
            // Saving is enabled only when the current not-using set differs from the saved
            // baseline.
            binding.selectSaveText.isSelected = notUsingPackageNames != proxyPackageNames
            change = binding.selectSaveText.isSelected
        }
    }

    fun saveProxyList(
        nowNotUsing: List<AppInfo>?,
        nowUsing: List<AppInfo>?,
        dataInDatabase: List<AppInfo>?,
    ) {
        //保存的时候判断使用代理的list大小，小于5个提示不保存
        if ((nowUsing?.size ?: 0) < 5) {
            Toast.makeText(context,"At Least 5 apps should use proxy!!",Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = LoadingResultDialog.instance()
        dialog.show(childFragmentManager, LoadingResultDialog.TAG)
        val loadText = getString(R.string.proxy_list_saving)
        dialog.changeLoadingText(loadText)
        loadingDialog = dialog
        viewModel.updateNotUsingProxy(nowNotUsing, nowUsing, dataInDatabase ) {
            // The callback may arrive off the main thread, so UI work is moved to Main.
            GlobalScope.launch(Dispatchers.Main) {
                if (it) {
                    // 更新成功
                    val notUsingList = nowNotUsing?.mapNotNull {
                        it.packageName
                    }?.sorted()
                    notUsingList?.toCollection(ArrayList())
                    viewModel.onNotUsingProxyAppsChange(notUsingList)
                    // After a successful save this becomes the new baseline, so later comparisons
                    // report no change.
                    proxyPackageNames = notUsingList
                    // A connected VPN is restarted so that the new list takes effect; the flag is
                    // set before disconnecting.
                    if(VpnController.instance.isVpnConnected) {
                        VpnController.instance.restartVpnFlag.set(true)
                        VpnController.instance.vpnManager.disconnect(true)
                    }
                }
                // The ViewModel and VPN updates above still run after the view is gone; only
                // binding and dialog access is skipped.
                if (!isAdded || view == null) return@launch
                // On success nothing is left to save; on failure the button stays enabled so the
                // user can retry.
                binding.selectSaveText.isSelected = !it
                if (it) {
                    loadingDialog?.showSuccess( requireContext().getString(R.string.proxy_list_saved)) {
                    }
                } else {
                    loadingDialog?.showFailed(
                        requireContext().getString(R.string.proxy_list_save_fail)
                    )
                }
            }
        }
    }

    override fun initView() {
        val gridLayoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        binding.rvProxyFilterAppsList.layoutManager = gridLayoutManager
        val mScreenWidth: Int = CommonUtils.instance.getScreenWidth(context)
        val paddingHorizontal: Float = (context?.resources?.getDimension(R.dimen.dp_24) ?: 0f)
        // For example, with a 1080 px screen, 72 px padding and 210 px items, this gives 1080 − 72
        // − 840 = 168 px.
        val contentWidth: Float = (mScreenWidth - paddingHorizontal - ((context?.resources?.getDimension(R.dimen.dp_70) ?: 0f) * 4))
        // Continuing that example with 5 dp = 15 px: (168 − 15) / 4 = 38.25, which becomes 38 px
        // per gap.
        val spaceWid = (contentWidth - CommonUtils.instance.dp2px(
            requireContext(),
            5F,
        ))/4
        binding.rvProxyFilterAppsList.addItemDecoration(GridSpacingItemDecoration(4, spaceWid.toInt(), true))
        binding.sideBar.setTextView(binding.tvSideBarIndicator)
        binding.tvSelectAll.setOnceClick {
            // The state is read before it is toggled and is passed on as proxyAll.
            val proxyAllChanged = binding.tvSelectAll.isSelected
            viewModel.setProxyAllChanged(proxyAllChanged)
            binding.tvSelectAll.isSelected = !proxyAllChanged
            onProxyAllChanged(proxyAllChanged)
        }

        binding.selectSaveText.isSelected = false
        // Guards against a second click starting a save while the first call is still running.
        val atomicBoolean = AtomicBoolean(false)
        binding.selectSaveText.setOnClickListener {
            if (binding.selectSaveText.isSelected
                && atomicBoolean.compareAndSet(false, true)
            ) {
                observeUsingProxyAppsChanged()
                atomicBoolean.set(false)
            }
        }
        observeInstalledApps()
    }

    companion object {
        fun instance(): ProxyFilterFragment {
            return ProxyFilterFragment().apply {
                // Only instances built here forward to onProxyAllChanged; a fragment built with
                // the plain constructor keeps the no-op default.
                notifyActivityProxyAllChanged = {
                    onProxyAllChanged(it)
                }
            }
        }
    }
}
