/*
 * Adapts two nullable lists to DiffUtil and hands item comparisons and change payloads to the
 * given listener's methods. A null list counts as empty for the sizes, and a position holding null
 * matches only another null.
 */
package app.ui2

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    private val newList: List<*>?,
    private val oldList: List<*>?,
    val callback: DialogClickListener
) : DiffUtil.Callback(){

    /**
     * For example, an old null item against a new non-null item gives false, and two nulls give
     * true without calling the listener.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList?.let {o ->
            newList?.let { n ->
                o[oldItemPosition]?.let{ old ->
                    n[newItemPosition]?.let{ new ->
                        callback.areItemsTheSame(old, new)
                    }
                } ?: (o[oldItemPosition] == null && n[newItemPosition] == null)
            }
        } ?: false
    }


    override fun getOldListSize() = oldList?.size ?: 0

    override fun getNewListSize() = newList?.size ?: 0


    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // Uses the same null handling as areItemsTheSame, but asks the listener whether the
        // contents match.
        return oldList?.let {o ->
            newList?.let { n ->
                o[oldItemPosition]?.let{ old ->
                    n[newItemPosition]?.let{ new ->
                        callback.areContentsTheSame(old, new)
                    }
                } ?: (o[oldItemPosition] == null && n[newItemPosition] == null)
            }
        } ?: false
    }

    /**
     * Returns null, meaning no payload, when either list or either item is null.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return oldList?.let {o ->
            newList?.let { n ->
                o[oldItemPosition]?.let{ old ->
                    n[newItemPosition]?.let{ new ->
                        callback.getChangePayload(old, new)
                    }
                }
            }
        }
    }
}
