/*
 * Shows FilterItem rows in a RecyclerView, each a card view wrapped in a ServerListPage and bound
 * via FilterViewHolder. data is the very list passed in, so edits here reach the caller's list.
 * changeData replaces all rows through DiffUtil, and notifyDateRefresh adds or drops one row.
 */
package app.filter

import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.beldera.security.vpn.view.server.activity.ServersActivity
import logging.Logger
import xyz.security.vpn.android.metro.R

class FilterAdapter(
    itemList: ArrayList<FilterItem>,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<FilterViewHolder>() {

    var data: ArrayList<FilterItem> = itemList

    private val preLoaded = SparseBooleanArray()

    init {
        for (i in data.indices) preLoaded.put(i, false)
    }

    fun changeData(oldFilterList: ArrayList<FilterItem>, newFilterList: ArrayList<FilterItem>) {
        val diffCb = FilterDiffCallback(oldFilterList, newFilterList)
        // The diff is computed before data is cleared, so an oldFilterList that is the same list
        // as data is still read whole.
        val diffResult = DiffUtil.calculateDiff(diffCb)
        data.clear()
        data.addAll(newFilterList)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    // True only the first time a position differing from viewType is checked
    fun isForbiddedPreLoad(oldSize: Int, viewType: Int): Boolean {
        var value = false
        if (oldSize != viewType) {
            // Example: oldSize 3 and viewType 0 give true on the first call and false after, since
            // the flag stays set.
            val last = preLoaded.get(oldSize, false)
            preLoaded.put(oldSize, true)
            if (!last) {
                value = true
            }
        }
        return value
    }

    // Mode 4 inserts the item at positionStart, mode 5 removes it
    fun notifyDateRefresh(filterList: ArrayList<FilterItem>, queryPos: Int, positionStart: Int) {
        when (queryPos) {
            5 -> {
                data.removeAt(positionStart)
                notifyItemRemoved(positionStart)
            }
            4 -> {
                // The item is taken from filterList at the same index, so filterList must have
                // more than positionStart items; other modes change nothing.
                data.add(positionStart, filterList[positionStart])
                notifyItemInserted(positionStart)
            }
        }
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        Logger.e("onBindViewHolder: $position")
        holder.bind(data[position])
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // The cast requires lifecycleOwner to be a ServersActivity, or it throws.
        val view: View = (lifecycleOwner as ServersActivity).layoutInflater.inflate(
            R.layout.item_card_layout, parent, false
        )
        return FilterViewHolder(ServerListPage(view, lifecycleOwner))
    }

}
