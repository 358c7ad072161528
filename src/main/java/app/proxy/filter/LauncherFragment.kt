/*
 * Shows the recommended apps from the activity-shared account view model in a vertical
 * RecyclerView, with a letter side bar that jumps to apps by name. The observer registered in
 * initView builds the adapter from the first list. After that it either passes a same-sized list
 * to onAppIconComing or replaces the data, and each emission rebinds the side-bar listener to a
 * freshly sorted copy. onOffsetChanged passes a slide fraction to the adapter and fades and shifts
 * the background view; initView calls it once with 0.
 */
package app.proxy.filter

import android.animation.FloatEvaluator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseBindingFragment
import app.databinding.LauncherFragmentBinding
import app.ui.proxy.AppLauncherAdapter
import account.AccountViewModel
import com.beldera.security.vpn.data.model.AppInfo
import xyz.security.vpn.android.metro.R
import java.util.Locale

class LauncherFragment : BaseBindingFragment<LauncherFragmentBinding>(R.layout.fragment_launcher) {

    companion object {
        fun instance(): LauncherFragment {
            return LauncherFragment()
        }
    }

    /**
     * Scoped to the activity, so this fragment shares one AccountViewModel instance, and its
     * recommendedApps, with other fragments of that activity.
     */
    private val viewModel: AccountViewModel by activityViewModels(
        factoryProducer = { viewModelFactory }
    )

    private var adapter: AppLauncherAdapter? = null

    private var indicatorMargin = 0f
    private var translationDistance = 0f
    private val observer = Observer<List<AppInfo>?> {
        it?.apply {
            if (adapter == null) {
                adapter = AppLauncherAdapter(this.toMutableList(),viewModel,binding.rvApps)
                binding.rvApps.adapter = adapter
            } else {
                // A list whose length equals the adapter's real item count goes to
                // onAppIconComing; a list of any other length replaces the data through
                // setNewData.
                if (adapter?.getRealItemCount() == this.size) {
                    adapter?.onAppIconComing(this.toMutableList())
                } else {
                    adapter?.setNewData(this)
                }
            }
            // The first five entries are left out of the letter lookup and the rest are sorted by
            // name; the listener below is replaced on every emission, so it always searches the
            // latest list.
            val sortedList = this.drop(5).sortedBy { it.name }
            binding.sideBar.setLetterChangedListener { letter ->
                // 滚动到对应字母的第一个元素
                val position = when {
                    letter == "↑" -> {
                        0
                    }
                    letter == "#" -> {
                        // "#" targets the entry just after the last name starting with an ASCII
                        // letter, or that entry itself if it ends the list; with no such names the
                        // result is 0, and with an empty list it stays -1 and nothing scrolls.
                        val lastLetterIndex = sortedList.indexOfLast { it.name?.matches(Regex("""^[a-zA-Z].*""")) == true }
                        val result = if (lastLetterIndex + 1 < sortedList.size) lastLetterIndex + 1 else lastLetterIndex
                        // A sorted index maps to an adapter position by integer division by five
                        // plus four, e.g. index 12 gives 12 / 5 + 4 = 6.
                        if (result != -1) result / 5 + 4 else -1
                    }
                    else -> {
                        // Names are upper-cased with the English locale before the prefix test;
                        // null names never match.
                        val index = sortedList.indexOfFirst { it.name?.uppercase(Locale.ENGLISH)?.startsWith(letter) == true }
                        if (index != -1) index / 5 + 4 else -1
                    }
                }
                if (position != -1) {
                    val layoutManager = binding.rvApps.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            }
            binding.sideBar.setTextView(binding.tvSideBarIndicator)
        }
    }

    override fun initData() {

    }

    override fun initView() {
        binding.rvApps.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A new view needs its own adapter; the observer is bound to the view lifecycle.
        adapter = null
        viewModel.recommendedApps.observe(viewLifecycleOwner, observer)
        indicatorMargin = requireContext().resources.getDimension(R.dimen.dp_8)
        // Applies the offset-0 state at once: background alpha 0.2 and the side bar visible.
        onOffsetChanged(0f)
        onInitDone()
    }

    private val floatEvaluator = FloatEvaluator()

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 恢复第一项的位置偏移量
        val layoutManager = binding.rvApps.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.recommendedApps.removeObserver(observer)
    }

    fun recoverRecyclerViewOriginalState() {
        binding.rvApps.scrollToPosition(0)
    }

    private var defaultFraction = 0.5f

    fun onOffsetChanged(slideOffset: Float) {
        adapter?.onOffsetChanged(slideOffset,binding.rvApps)
        // Alpha is interpolated linearly from 0.2 at offset 0 to 0.95 at offset 1; an offset of
        // 0.5 gives 0.575.
        binding.viewBg.alpha = floatEvaluator.evaluate(slideOffset, 0.2f, 0.95f)
        binding.viewBg.translationY = (1 - slideOffset) * translationDistance
        binding.sideBar.visibility = View.VISIBLE
    }

    fun onInitDone() {
    }
}
