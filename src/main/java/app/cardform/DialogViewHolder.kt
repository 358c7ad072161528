/*
 * A RecyclerView view holder that only wraps the item view it is given.
 */
package app.cardform

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DialogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
