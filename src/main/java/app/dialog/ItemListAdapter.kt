/*
 * A RecyclerView adapter behind list bottom dialogs. The caller supplies a layout per view type
 * and a bind lambda. The adapter inflates and binds each row, then routes taps and long presses to
 * one callback with the dialog, position, item and a long-click flag.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemListAdapter<T : Any>(
    context: Context,
    private val items: List<T>,
    private val onItemClickListener: ((dialog: Dialog, position: Int, data: T, isLongClick: Boolean) -> Unit)?,
    private val dismissOnClick: Boolean,
    private val dialog: Dialog,
    val itemView: (viewType: Int) -> Int,
    val bindView: (view: View, data: T, position: Int) -> Unit,
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * The inflater is created from the constructor context on first use.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every item maps to view type 0, so itemView always receives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        bindView(holder.itemView, item, position)
        holder.itemView.apply {
            setOnClickListener {
                // The position is re-read from the holder at click time instead of being captured
                // at bind time. NO_POSITION means the holder is detached or awaiting layout, so
                // the tap is dropped.
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.invoke(
                    dialog,
                    pos,
                    items[pos],
                    false
                )

                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                if (dismissOnClick) {
                    dialog.dismiss()
                }
            }
            // Long presses always return true, consuming the event even with no listener or
            // position, and they never dismiss the dialog.
            setOnLongClickListener {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                onItemClickListener?.invoke(
                    dialog,
                    pos,
                    items[pos],
                    true
                )
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The parent is passed for layout params, and attachToRoot is false because RecyclerView
        // attaches the view itself.
        val view = inflater.inflate(itemView(viewType), parent, false)
        return ItemViewHolder(view)
    }
}
