/*
 * Lets the user choose which installed apps skip the proxy, shown as a four-column grid filled
 * from the items LiveData of the activity-scoped ProxyViewModel. Each load sorts the items by
 * name, keeps those originals, gives the adapter working copies, and records the packages already
 * marked notUsingProxy as the baseline. updateSelectAll compares the working copies with that
 * baseline to turn the footer button on and set dirty. A footer click runs applyChanges, which
 * sends any difference through showConfirmDialog to the view model. On success the new set becomes
 * the baseline.
 */
package app.ui.settings

import android.view.View
import android.widget.Toast
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.ProxyViewModel
import app.ads.AppUtils
import app.apps.AppInfo
import app.billing2.VpnManager
import app.databinding.SideBarListBinding
import app.installed.list.InstalledAppsAdapter
import app.text.StringDecoder2
import app.ui.decoration.SpacingItemDecoration
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import ui.dialog.LoadingDialog
import xyz.security.vpn.android.metro.R

class ProxyAppsFragment : BaseFragment<SideBarListBinding>(R.layout.cr) {

    /**
     * Uses the activity's ViewModelStore, so every fragment in the same activity that asks this
     * way gets the same ProxyViewModel instance.
     */
    private val viewModel: ProxyViewModel by createViewModelLazy(
        ProxyViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    private var itemList: List<AppInfo>? = null
    /**
     * Sorted package names marked notUsingProxy at load time. It is replaced on each load and
     * after each successful update, and it is what the footer state is compared against.
     */
    private var selectedNames: List<String?>? = null
    private var sortedItems: List<AppInfo>? = null

    /**
     * Set only in the five-or-more branch of updateSelectAll, and cleared when an update succeeds.
     */
    private var dirty = false
    val isDirty: Boolean
        get() = dirty

    private var dialog: LoadingDialog? = null

    /**
     * create() wires this to updateSelectAll. A fragment built by the bare constructor keeps the
     * no-op default, so loads do not refresh the buttons.
     */
    var onSelectAllChanged: (Boolean) -> Unit = {}

    companion object {
        fun create(): ProxyAppsFragment {
            val fragment = ProxyAppsFragment().apply {
                onSelectAllChanged = this::updateSelectAll
            }

            return fragment
        }
    }

    override fun initData() {
    }

    override fun initViews() {
        binding.itemList.layoutManager =
            GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)

        // Example: with a 1080 px screen, padding 32, verPadding 8 and dpToPx returning 15, the
        // content width is 1080-32-32-15=1001 and each column is 250 px after truncation.
        val screenWidth = AppUtils.getScreenWidth(context)
        val padding = context?.resources?.getDimension(R.dimen.fc) ?: 0f
        val availableWidth = screenWidth - padding
        val verPadding = context?.resources?.getDimension(R.dimen.hl) ?: 0f
        val contentWidth =
            availableWidth - verPadding * 4f - AppUtils.dpToPx(requireContext(), 5f)
        val singleColumnWidth = contentWidth / 4f

        binding.itemList.addItemDecoration(
            SpacingItemDecoration(
                4,
                singleColumnWidth.toInt(),
                true
            )
        )
        binding.sideBar.setTextView(binding.summaryText)

        // The listener toggles the selected state. updateSelectAll(isSelected) then writes the
        // same flipped value to emptyText again.
        binding.emptyText.setDebouncedClickListener {
            val isSelected = binding.emptyText.isSelected
            viewModel.setProxyAll(isSelected)
            binding.emptyText.isSelected = !isSelected
            updateSelectAll(isSelected)
        }

        binding.footerText.isSelected = false

        // The flag is cleared as soon as applyChanges returns, so it only blocks a nested click
        // during that synchronous call.
        val isProcessing = AtomicBoolean(false)

        binding.footerText.setOnClickListener {
            if (!binding.footerText.isSelected) return@setOnClickListener
            if (isProcessing.compareAndSet(false, true)) {
                applyChanges()
                isProcessing.set(false)
            }
        }

        observeData()
    }

    private fun onItemsLoaded(items: List<AppInfo>?) {
        if (items == null) return

        // A null name sorts under the string "null", because Kotlin's toString on null returns
        // "null".
        val sorted = items.sortedBy { it.name.toString() }
        sortedItems = sorted
        // Working copies, so edits in the adapter do not touch the loaded items
        itemList = sorted.map { AppInfo(it) }

        binding.itemList.adapter = InstalledAppsAdapter(
            itemList!!,
            this@ProxyAppsFragment,
            viewModel,
            binding.itemList
        )

        selectedNames = itemList
            ?.filter { it.notUsingProxy == true }
            ?.map { it.packageName }
            ?.sortedBy { it }

        // Uses the original items. The result is true only when every loaded item has
        // notUsingProxy == false, because null counts toward the total but not the match. An empty
        // list gives 0 == 0, which is true.
        val totalCount = sortedItems?.size
        val notUsingCount = sortedItems?.filter { it.notUsingProxy == false }?.size
        onSelectAllChanged(totalCount == notUsingCount)

        binding.sideBar.setLetterChangedListener { letter ->
            val index: Int = when {
                // Two decoded markers are handled specially. Every other letter scrolls to the
                // first name whose English-uppercased form starts with it.
                letter == StringDecoder2.decode(-214797753694031L) -> 0
                letter == StringDecoder2.decode(-214806343628623L) -> {
                    // Position right after the last name that matches the pattern
                    val lastSpecialIndex = sorted.indexOfLast {
                        val name = it.name
                        name != null && name.matches(Regex(StringDecoder2.decode(-214814933563215L)))
                    }
                    // Example: with 10 items and names 0..2 matching the pattern, the target is 3.
                    // With no match, -1+1 gives 0. A match on the last item keeps that item's
                    // index.
                    val targetIndex = lastSpecialIndex + 1
                    if (targetIndex < items.size) targetIndex else lastSpecialIndex
                }

                else -> sorted.indexOfFirst {
                    it.name?.uppercase(Locale.ENGLISH)
                        ?.startsWith(letter) == true
                }
            }
            // indexOfFirst returns -1 when no name matches. GridLayoutManager extends
            // LinearLayoutManager, so the cast succeeds for this list.
            if (index != -1) {
                (binding.itemList.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(index, 0)
            }
        }
    }

    private fun observeData() {
        viewModel.items.observe(viewLifecycleOwner) { items ->
            onItemsLoaded(items)
        }
    }

    fun applyChanges() {
        val nowNotUsing = itemList?.filter {
            it.notUsingProxy == true
        }?.sortedBy { it.packageName }

        val nowUsing = itemList?.filter {
            it.notUsingProxy != true
        }?.sortedBy {
            it.packageName
        }

        val changedPackageNames = itemList
            ?.filter {
                it.notUsingProxy == true
            }?.map { it.packageName }
            ?.sortedBy { it }

        val oldSelectedPackageNames = selectedNames?.sortedBy { it }

        // List equality compares element by element, so both lists are sorted first. Without that,
        // the same set in a different order would count as a change.
        val isChanged = changedPackageNames != oldSelectedPackageNames

        if (isChanged) {
            showConfirmDialog(nowNotUsing, nowUsing, sortedItems)
        }
    }

    fun updateSelectAll(allProxy: Boolean) {
        binding.emptyText.isSelected = !allProxy

        val usingCount = itemList?.filter { it.notUsingProxy == false }?.size ?: 0
        // Fewer than five apps still using the proxy shows the header and disables the footer.
        // dirty is left as it was in this branch.
        if (usingCount < 5) {
            binding.headerText.visibility = View.VISIBLE
            binding.footerText.isSelected = false
        } else {
            binding.headerText.visibility = View.INVISIBLE
            val changedPackageNames = itemList
                ?.filter {
                    it.notUsingProxy == true
                }?.map { it.packageName }
                ?.sortedBy { it }

            val oldSelectedPackageNames = selectedNames?.sortedBy { it }
            val isChanged = changedPackageNames != oldSelectedPackageNames

            binding.footerText.isSelected = isChanged
            dirty = binding.footerText.isSelected
        }
    }

    private fun showConfirmDialog(
        nowNotUsing: List<AppInfo>?,
        nowUsing: List<AppInfo>?,
        dataInDatabase: List<AppInfo>?,
    ) {
        // This threshold counts null notUsingProxy as using, while updateSelectAll counts only
        // false. The two can disagree about the five-app limit.
        if ((nowUsing?.size ?: 0) < 5) {
            Toast.makeText(
                context,
                StringDecoder2.decode(-223434932926287L),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        dialog = LoadingDialog.newInstance()
        dialog!!.show(parentFragmentManager, LoadingDialog.tag)
        dialog!!.loadingText = getString(R.string.o0)
        viewModel.updateProxyState(nowNotUsing, nowUsing, dataInDatabase) {
            // The callback result is handled on the main dispatcher, so the baseline, VPN restart
            // and dialog updates run on the UI thread.
            GlobalScope.launch(Dispatchers.Main) {
                if (it) {
                    // mapNotNull drops items without a package name, so those never reach
                    // setProxiedApps or the new baseline.
                    val names = nowNotUsing?.mapNotNull { it.packageName }?.sortedBy { it }
                    val namesCopy = ArrayList<String>()
                    names?.toCollection(namesCopy)
                    viewModel.setProxiedApps(names)
                    selectedNames = names
                    if (VpnManager.getInstance().isConnecting) {
                        VpnManager.getInstance().startingFlag.set(true)
                        VpnManager.getInstance().vpnManager.restart(true)
                    }
                }
                if (it) dirty = false
                // The baseline and dirty are updated before this check, so they stay correct even
                // when the view is gone. Only the binding and dialog work is skipped.
                if (!isAdded || view == null) return@launch
                // The footer stays on after a failure so the user can retry, and it is turned off
                // after a success.
                binding.footerText.isSelected = !it
                if (it) {
                    dialog?.showMessage(requireContext().getString(R.string.nz)) {}
                } else {
                    dialog?.showError(requireContext().getString(R.string.ny))
                }
            }
        }
    }
}
