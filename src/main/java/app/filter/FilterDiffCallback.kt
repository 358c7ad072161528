/*
 * Tells DiffUtil which FilterItems match: rows with equal filterKey are the same item.
 */
package app.filter

import androidx.recyclerview.widget.DiffUtil

class FilterDiffCallback(
    private val oldList : List<FilterItem>,
    private val newList : List<FilterItem>
): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
       return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
      // FilterItem does not override equals, so this compares references and a new object with the
      // same fields counts as changed.
      return oldList[oldItemPosition]==newList[newItemPosition]
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return oldList[oldItemPosition].filterKey==newList[newItemPosition].filterKey
    }
}
