/*
 * A list body of BlockInfo rows, each showing a formatted time and a domain, filled from
 * VpnRepository.getSortedServers(). Construction appends the repository's current entries after
 * whatever the passed list already holds. refresh later appends only the surplus when the
 * repository has grown, then recomputes the height and scrolls to the top a second later. Every
 * row uses the same layout.
 */
package app.cardform

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.beldera.security.vpn.data.VpnRepository
import java.text.SimpleDateFormat
import java.util.Date
import logging.Logger
import res.drawable
import app.text.StringDecoder2
import app.observable.ObservableArrayList
import xyz.security.vpn.android.metro.R

class LogListBody(
    private val blockList: ObservableArrayList<BlockInfo> = ObservableArrayList(),
    autoDismiss: Boolean = false,
    onItemClick: ((dialog: Dialog, position: Int, item: BlockInfo, isLong: Boolean) -> Unit)? = null
) : ListDialog<BlockInfo>(blockList, autoDismiss, onItemClick) {

    /**
     * Entries are copied into a temporary list so that blockList receives them in a single addAll.
     */
    init {
        val logs = VpnRepository.getSortedServers()
        if (logs.isNotEmpty()) {
            val newLogs = ObservableArrayList<BlockInfo>()
            logs.forEach {
                newLogs.add(it)
            }
            blockList.addAll(newLogs)
        }
    }

    override val layoutProvider = { _: Int -> R.layout.dq }

    /**
     * With five items, rows 0 and 2 are shaded, rows 1 and 3 are transparent, and row 4 gets j6.
     * With four items, the last row 3 is odd and stays transparent.
     */
    override val binder = { v: View, o: BlockInfo, i: Int ->
        v.findViewById<TextView>(R.id.a22).text = SimpleDateFormat(StringDecoder2.decode(-34293163145039L))
            .format(Date(o.time))
        v.findViewById<TextView>(R.id.a23).text =o.domain
        // Even rows are shaded; an even last row gets the j6 drawable instead
        if (!(i % 2 == 0 && i == items.size - 1))
            v.setBackgroundColor(if (i % 2 == 0) Color.parseColor(StringDecoder2.decode(-34379062490959L)) else Color.TRANSPARENT)
        else {
            v.background = context.drawable(R.drawable.j6)
        }
    }

    /**
     * The method only grows the list. For example, 12 repository entries against 10 shown gives
     * differ 2, and the first two repository entries are appended to the end. A differ of zero or
     * less, or an empty repository, changes nothing.
     */
    fun refresh() {
        val logs = VpnRepository.getSortedServers()
        if (logs.isNotEmpty()) {
            val differ = logs.size - blockList.size
            Logger.log("count:$differ")
            if (differ > 0) {
                with(logs) {
                    blockList.addAll(take(differ))
                }
                updateHeight()
                // The scroll back to the top is posted one second later and runs after
                // updateHeight has been called.
                dialog.recyclerView.postDelayed(
                    { dialog.recyclerView.scrollToPosition(0) },
                    1000
                )
            }
        }
    }
}
