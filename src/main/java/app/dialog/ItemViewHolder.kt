/*
 * A plain ViewHolder wrapping the inflated row view that ItemListAdapter binds directly.
 */
package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
