/*
 * Shows a vertical list of AppInfo entries from the activity-scoped AccountViewModel, with a side
 * bar that jumps the list to a letter. Each emission of serverList goes to handleList, which
 * creates the adapter once and later replaces or updates its data. It also rebuilds the
 * letter-to-row mapping. The observer is registered with observeForever in initViews and must be
 * removed in onDestroy, because it is not tied to the view lifecycle.
 */
package app.ui.settings

import android.animation.FloatEvaluator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountViewModel
import app.apps.AppInfo
import app.databinding.ListBinding
import app.device.DeviceViewModelFactory
import app.installed.list.InstalledAppsAdapter2
import app.text.StringDecoder2
import ui.base.BaseFragment
import xyz.security.vpn.android.metro.R
import java.util.Locale

class LetterIndexFragment : BaseFragment<ListBinding>(R.layout.co) {
    /**
     * Scoped to the host activity, so sibling fragments share the same instance; the factory is
     * read from this fragment on first access.
     */
    private val viewModel by activityViewModels<AccountViewModel> { provideFactory(this) }
    private var adapter: InstalledAppsAdapter2? = null
    private var topOffset = 0f
    private var translationDistance = 0f
    /**
     * Kept as a field so onDestroy can remove the exact instance that observeForever registered.
     */
    private val listObserver = Observer<List<AppInfo>?> { list -> handleList(list) }
    private val evaluator = FloatEvaluator()

    override fun initViews() {
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        observeList()
        topOffset = requireContext().resources.getDimension(R.dimen.hu)
        // Sets the starting state: divider alpha 0.2 and translationY equal to
        // translationDistance.
        updateTransition(0f)
        onAfterLayout()
    }

    private fun onAfterLayout() {}
    
    private var defaultFraction = 0.5f
    
    private fun updateTransition(fraction: Float) {
        adapter?.applyScrollFade(fraction, binding.list)
        // Linear blend, 0.2 + fraction × 0.75; fraction 0.5 gives 0.575.
        val alphaFraction = evaluator.evaluate(fraction, 0.2f, 0.95f)
        binding.divider?.alpha = alphaFraction
        binding.divider?.translationY = translationDistance * (1 - fraction)
        binding.sideBar?.visibility = View.VISIBLE
    }

    /**
     * Takes the list through vararg and a safe cast; anything that is not a List returns without
     * changes.
     */
    private fun handleList(vararg args: Any?) {
        val list = args[0] as? List<AppInfo> ?: return
        if (adapter == null) {
            adapter = InstalledAppsAdapter2(list.toMutableList(), viewModel, binding.list)
            binding.list.adapter = adapter
        } else {
            val firstSizeSame = adapter?.appCount == list.size
            // With equal counts the data is replaced in place; otherwise it goes through
            // updateData.
            if (firstSizeSame) adapter?.replaceData(list.toMutableList()) else adapter?.updateData(list)
        }
        // The first five entries are skipped before sorting, and each five sorted entries map to
        // one row after the first four. For example, index 12 lands on row 4 + 12/5 = 6.
        val sortedList = list.drop(5).sortedBy { it.name }
        // Set again on every emission, so the lookup always uses the latest sortedList.
        binding.sideBar.setLetterChangedListener { letter ->
            val position = when (letter) {
                StringDecoder2.decode(-209523533854543L) -> 0
                StringDecoder2.decode(-209532123789135L) -> {
                    // Takes the last name matching the pattern and then steps one past it when
                    // there is room.
                    val index = sortedList.indexOfLast { it.name?.matches(Regex(StringDecoder2.decode(-209540713723727L))) == true }
                    // With no match, index is -1, so any non-empty sortedList scrolls to row 4; an
                    // empty one (five entries or fewer) gives -1.
                    val normIndex = if (index + 1 < sortedList.size) index + 1 else index
                    if (normIndex != -1) 4 + normIndex / 5 else -1
                }
                else -> {
                    // Uppercasing with Locale.ENGLISH keeps the match independent of the device
                    // locale.
                    val index = sortedList.indexOfFirst { it.name?.uppercase(Locale.ENGLISH)?.startsWith(letter) == true }
                    if (index != -1) 4 + index / 5 else -1
                }
            }
            // -1 means no entry matched, and the list stays where it is.
            if (position != -1) {
                (binding.list?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
        binding.sideBar.setTextView(binding.hintText)
    }

    private fun observeList() {
        // Delivers updates whatever the lifecycle state, even before the view is ready.
        viewModel.serverList.observeForever(listObserver)
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // After restoring state, the list is put back at its first row.
        super.onRestoreState(savedInstanceState)
        (binding.list?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.serverList.removeObserver(listObserver)
    }

    override fun initData() {}

    companion object {
        private fun provideFactory(fragment: LetterIndexFragment): DeviceViewModelFactory {
            return fragment.viewModelFactory
        }
    }
}
