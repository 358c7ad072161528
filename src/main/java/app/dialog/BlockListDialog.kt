/*
 * A list bottom dialog showing blocked domains with the time each was blocked. Its list is seeded
 * from VpnDataStore's latest ad-block entries on construction. startVisible later adds entries
 * according to how much the store has grown, then refreshes the view. Rows are striped by position
 * parity.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.beldera.security.vpn.data.VpnDataStore
import app.color.ColorUtils
import java.text.SimpleDateFormat
import java.util.Date
import logging.Logger
import util.BlockInfoList
import xyz.security.vpn.android.metro.R

class BlockListDialog(

    private val blockList: BlockInfoList = BlockInfoList(),
    dismissOnClick: Boolean = false,
    onItemClick: ((dialog: Dialog, position: Int, data: BlockInfo, isLongClick: Boolean) -> Unit)? = null

) : ListBottomDialogBody<BlockInfo>(blockList, dismissOnClick, onItemClick) {

    override val itemView: (viewType: Int) -> Int = { R.layout.item_block_list }

    /**
     * Even rows get a light fill, except that an even last row gets the rounded card drawable
     * instead; odd rows are transparent. With 3 items, position 0 is light, 1 is transparent and 2
     * gets the drawable.
     */
    override val bindView: (view: View, data: BlockInfo, position: Int) -> Unit = { view, item, position ->
        view.findViewById<TextView>(R.id.text_1).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(item.time))
        view.findViewById<TextView>(R.id.text_2).text = item.domain
        if (position % 2 == 0) {
            if (position == items.size - 1) {
                view.background = ColorUtils.getDrawable(context, R.drawable.index_card_adblock_no_list_bg)
            } else {
                view.setBackgroundColor(Color.parseColor("#EFF5FF"))
            }
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    init {
        // Seed the list with the most recent blocked entries.
        val latestList = VpnDataStore.instance.getLatestAdBlockList()
        if (latestList.isNotEmpty()) {
            blockList.addAll(latestList.toCollection(BlockInfoList()))
        }
    }

    fun startVisible() {
        val latestList = VpnDataStore.instance.getLatestAdBlockList()
        if (latestList.isNotEmpty()) {
            // count is the store's size minus the list's size. For example, a store of 12 against
            // a list of 10 gives 2, so take(2) adds the store's first two entries. A count of zero
            // or less changes nothing.
            val count = latestList.size - blockList.size
            Logger.e("count:$count")
            if (count > 0) {
                blockList.addAll(latestList.take(count))

                updateView()

                // After a one-second delay, the scroll view jumps back to the top.
                dialog.nestedScrollView.postDelayed({ dialog.nestedScrollView.fullScroll(View.FOCUS_UP) }, 1000)
            }
        }
    }

}
