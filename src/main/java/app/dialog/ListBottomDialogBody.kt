/*
 * Serves as an abstract bottom-sheet body that lists `items` in a RecyclerView and sizes the sheet
 * from the item count. Subclasses supply a layout id per view type and a row binder, and the
 * adapter is built lazily from `items` cast to `List<T>`. `init` wires the list and, when there
 * are items, sets the peek height: 220dp plus 40dp per extra item, capped at screen height minus
 * 100dp. `updateContent` maps change codes to adapter notifications. `updateView` shows the list
 * and recomputes the height after items arrive, reusing the cached `peekHeight` cap.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonUtils
import base.BaseBottomDialogFragment
import util.BlockInfoList
import binding.PropertyBinder
import logging.Logger
import xyz.security.vpn.android.metro.R

abstract class ListBottomDialogBody<T : Any>(items: BlockInfoList, dismissOnClick: Boolean = true, onItemClick: ((Dialog, Int, T, Boolean) -> Unit)?) : BaseBottomDialogFragment() {
    val items: BlockInfoList by PropertyBinder.listenListToUpdate(items, this)

    /**
     * Maps an adapter view type to the layout resource inflated for that row.
     */
    abstract val itemView: (itemViewType: Int) -> Int

    abstract val bindView: (view: View, data: T, position: Int) -> Unit

    /**
     * Read from the dialog, so `adapter` and `layoutManager` are lazy and are only created when
     * `init` first touches them.
     */
    val context: Context
        get() = dialog.context

    override val layoutRes = R.layout.content_list
    /**
     * The unchecked cast means T must match the element type actually held in `items`.
     */
    open val adapter: RecyclerView.Adapter<*> by lazy { @Suppress("UNCHECKED_CAST") ItemListAdapter(context, items as List<T>, onItemClick, dismissOnClick, dialog, itemView, bindView) }

    open val layoutManager: RecyclerView.LayoutManager by lazy { LinearLayoutManager(context) }

    lateinit var linearLayout: LinearLayout


    var loading: Boolean = false

     lateinit var recyclerView: RecyclerView
    /**
     * Cached cap on the sheet height; 0 means `init` had no items and did not compute it.
     */
    private var peekHeight: Int = 0

    override fun init(view: View) {
        linearLayout = view.findViewById(R.id.no_ll)
        recyclerView = view.findViewById(R.id.list_view)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        if (items.size > 0) {
            linearLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // Falls back to 700dp when the screen height is not positive.
            var height = CommonUtils.getScreenHeight(context)
            if (height <= 0) {
                height = CommonUtils.instance.dpToPxFloat(context, 700.toFloat())
                    .toInt()
            }
            // Example at density 3: 220dp = 660, each extra item 40dp = 120, so 5 items give 1140.
            // A 2400 px screen caps at 2100, so 1140 is used; 20 items give 2940, so 2100 is used.
            var height1 =
                CommonUtils.instance.dpToPxFloat(context, 220.toFloat()).toInt()
            height1 += ((items.size - 1) * CommonUtils.instance.dpToPxFloat(
                                context, 40.toFloat()
                            ).toInt())
            peekHeight =
                height - CommonUtils.instance.dpToPxFloat(context, 100.toFloat()).toInt()
            Logger.e("items.size:${items.size}----height1:$height1--screenHeight:$height")
            if (height1 >= peekHeight) {
                dialog.updatePeekHeight(peekHeight)
                return
            }
            dialog.updatePeekHeight(height1)
        }
    }

    /**
     * Code 2 takes an inclusive Pair(first, last), e.g. (3, 5) removes 3 rows from 3; code 1 takes
     * an insert position; any other code redraws all rows. A wrong payload type is caught and
     * printed, and that notification is skipped.
     */
    override fun updateContent(code: Int, payload: Any?) {
        try {
            when (code) {
                2 -> {
                    payload as Pair<Int, Int>
                    adapter.notifyItemRangeRemoved(payload.first, payload.second - payload.first + 1)
                }
                1 -> adapter.notifyItemInserted(payload as Int)
                else -> adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the list and recomputes the peek height for the current item count.
     */
    fun updateView() {
        // Switches from the empty-state view to the list, for when items arrive after `init`.
        if (linearLayout.visibility == View.VISIBLE) {
            linearLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
        // Computed here only when `init` skipped it because the list was empty.
        if (peekHeight == 0) {
            var height = CommonUtils.getScreenHeight(context)
            if (height <= 0) {
                height = CommonUtils.instance.dpToPxFloat(context, 700.toFloat())
                    .toInt()
            }
            peekHeight =
                height - CommonUtils.instance.dpToPxFloat(context, 100.toFloat()).toInt()
        }
        var height1 = CommonUtils.instance.dpToPxFloat(context, 220.toFloat())
            .toInt()
        height1 += (items.size - 1) * CommonUtils.instance.dpToPxFloat(
            context, 40.toFloat()
        ).toInt()
        Logger.e("items.size:${items.size}----height1:$height1")
        if (height1 >= peekHeight) {
            dialog.updatePeekHeight(peekHeight)
            return
        }
        dialog.updatePeekHeight(height1)
    }

}
