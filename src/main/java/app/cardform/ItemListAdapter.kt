package app.cardform

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class ItemListAdapter<T>(
    context: Context,
    private val items: List<T>,
    private val onItemClick: ((Dialog, Int, T, Boolean) -> Unit)?, // dialog, index, item, isLongClick
    private val autoDismiss: Boolean,
    private val dialog: Dialog,
    private val layoutResolver: (Int) -> Int, // Takes view type, returns layout resource
    private val bindView: (View, T, Int) -> Unit
) : RecyclerView.Adapter<DialogViewHolder>() {

    private val inflater by lazy { LayoutInflater.from(context) }

    private fun onItemClicked(holder: DialogViewHolder, view: View) {
        // The position is read at click time rather than captured at bind, so it reflects moves
        // since binding. A row being removed, or not laid out yet, has no position and is ignored.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        onItemClick?.invoke(dialog, holder.adapterPosition, items[holder.adapterPosition], false)
        // Dismissal happens after the callback, so the callback still sees the dialog open.
        if (autoDismiss) {
            dialog.dismiss()
        }
    }

    private fun onItemLongClicked(holder: DialogViewHolder, view: View): Boolean {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return true
        onItemClick?.invoke(dialog, holder.adapterPosition, items[holder.adapterPosition], true)
        // Returning true consumes the long press, so the click listener does not also fire.
        return true
    }

    override fun getItemCount(): Int = items.size

    // Get the type from TypedItem, fallback to 0
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Every item that is not a TypedItem shares type 0, so layoutResolver must accept 0.
        return if (item is TypedItem) item.type else 0
    }

    override fun onBindViewHolder(holder: DialogViewHolder, pos: Int) {
        // Pass the item view and the actual data item to the layout-specific logic
        bindView(holder.itemView, items[pos], pos)
        // Listeners are set again on each bind because recycled holders carry the previous item's
        // listeners.
        holder.itemView.setOnClickListener { onItemClicked(holder, it) }
        holder.itemView.setOnLongClickListener { onItemLongClicked(holder, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): DialogViewHolder {
        // Inflate the layout resolved for this view type
        val layoutId = layoutResolver(type)
        val view = inflater.inflate(layoutId, parent, false)
        return DialogViewHolder(view)
    }
}
