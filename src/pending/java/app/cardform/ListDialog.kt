/*
 * Shows a list of items in a bottom sheet through a RecyclerView, with a separate layout that
 * stays shown when the list starts empty. Subclasses provide the row binder and the row height,
 * and the adapter is built lazily from those, the items and the click handler. bindViews attaches
 * the list and sets the sheet's peek height from the item count. updateHeight repeats that sizing
 * later, and onMessage turns insert, range-removal and other change messages into adapter
 * notifications.
 */
package app.cardform

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppUtils
import app.ads.StatusBarUtil
import app.dialog.BaseDialog
import logging.Logger
import app.observable.ObservableArrayList
import app.observable.observableList
import xyz.security.vpn.android.metro.R

abstract class ListDialog<T>(
    items: ObservableArrayList<T>,
    autoDismiss:Boolean,
    onItemClick: (Dialog,Int,T,Boolean)->Unit
) : BaseDialog() {

    override val layoutId = R.layout.bd
    abstract fun getItemBinder(): (View,T, Int) -> Unit
    abstract fun getItemHeight(): (Int) -> Int

    val items by observableList(items, this)

    /**
     * Built on first access of adapter, which needs sheet to exist for context; bindViews triggers
     * that access. autoDismiss and onItemClick are passed through to ItemListAdapter unchanged.
     */
    private val adapterLazy = lazy {
        ItemListAdapter(
            context, items,onItemClick,autoDismiss,sheet,getItemHeight(), getItemBinder())
    }
    private val layoutManagerLazy = lazy { LinearLayoutManager(context) }
    /**
     * Open so a subclass can supply its own adapter or layout manager. In that case the lazy
     * defaults are never built.
     */
    open val adapter: RecyclerView.Adapter<*> by adapterLazy
    open val layoutManager: RecyclerView.LayoutManager by layoutManagerLazy

    lateinit var linearLayout : LinearLayout
    lateinit var rvCountries : RecyclerView
    /**
     * The maximum peek height, equal to the screen height less 100 dp. It stays 0 until bindViews
     * computes it (only for a non-empty list) or updateHeight does.
     */
    private var height2 = 0


    val context: Context
        get() = sheet.context
    override fun bindViews(view: View) {
        linearLayout = view.findViewById(R.id.un)
        rvCountries = view.findViewById<RecyclerView>(R.id.s6);
        rvCountries.layoutManager = layoutManager
        rvCountries.adapter = adapter
        // With no items, the placeholder layout stays visible and the peek height is left
        // unchanged. updateHeight later switches to the list.
        if (items.size>0){
            linearLayout.visibility = View.GONE
            rvCountries.visibility = View.VISIBLE
            val context = context
            var screenHeight = StatusBarUtil.getScreenHeight(context)
            if (screenHeight<=0){
                screenHeight = AppUtils.dpToPxWithOffset(context, 700f).toInt()
            }
            val contentHeight = AppUtils.dpToPxWithOffset(context, 220f).toInt()
            val height1 = (items.size - 1) * AppUtils.dpToPxWithOffset(context,40f).toInt()
            height2 = screenHeight - AppUtils.dpToPxWithOffset(context,100f).toInt()
            val height = contentHeight + height1
            Logger.log("items.size:"+items.size+"----height1:" + height+ "--screenHeight:" + screenHeight)
            // The peek height is 220 dp plus 40 dp per item after the first, capped at height2.
            // For example, 5 items give 220 + 4 × 40 = 380 dp. On a 700 dp screen, which is also
            // the fallback when the height is unknown, the cap is 600 dp.
            val peekHeight = if (height >= height2) {
                height2
            } else {
                height
            }
            sheet.setPeekHeight(peekHeight)
        }
    }


    override fun onMessage(type: Int, data: Any?) {
        try {
            when (type) {
                1 -> {//在指定位置插入项
                    // data is the position of the inserted item.
                    val position = data as Int
                    adapter.notifyItemInserted(position)
                }

                2 -> {//删除指定区间的项
                    // data holds an inclusive start and end, so (2, 4) removes 3 items starting at
                    // position 2.
                    val pair = data as Pair<Int, Int>
                    adapter.notifyItemRangeRemoved(pair.first, pair.second - pair.first + 1)
                }

                else -> {//刷新全部列表
                    adapter.notifyDataSetChanged()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Shows the list in place of the placeholder and recomputes the peek height from the current
     * item count, using the same formula as bindViews. bindViews must have run first, because this
     * reads the lateinit views.
     */
    fun updateHeight() {
        if (linearLayout.visibility == View.VISIBLE){
            linearLayout.visibility = View.GONE
            rvCountries.visibility = View.VISIBLE
        }
        if (height2 == 0){
            height2 = StatusBarUtil.getScreenHeight(context);
            if (height2<=0){
                height2 = AppUtils.dpToPxWithOffset(context, 700f).toInt()
            }
            height2 = height2 - AppUtils.dpToPxWithOffset(context,100f).toInt()
        }
        val contentHeight = AppUtils.dpToPxWithOffset(context, 220f).toInt()
        val height1 = (items.size - 1) * AppUtils.dpToPxWithOffset(context,40f).toInt()
        val height = contentHeight + height1
        Logger.log("items.size:"+items.size+"----height1:" + height)
        val peekHeight = if (height >= height2) {
            height2
        } else {
            height
        }
        sheet.setPeekHeight(peekHeight)
    }
}
