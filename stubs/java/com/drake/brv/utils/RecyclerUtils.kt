// Stand-in for BRV's com.drake.brv.utils helpers (RecyclerView extensions) the app calls.
@file:JvmName("RecyclerUtils")
package com.drake.brv.utils

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView without BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) { bindingAdapter.models = value }

val RecyclerView.mutable: MutableList<Any?>
    get() = bindingAdapter.mutable

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

fun RecyclerView.linear(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false
): RecyclerView {
    layoutManager = object : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    }.also { it.stackFromEnd = stackFromEnd }
    return this
}

/** Space between rows, in dp. */
fun RecyclerView.dividerSpace(space: Int, orientation: Int = RecyclerView.VERTICAL): RecyclerView {
    val px = (space * resources.displayMetrics.density).toInt()
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                if (orientation == RecyclerView.VERTICAL) outRect.top = px else outRect.left = px
            }
        }
    })
    return this
}

/** Replaces the models and dispatches only what changed, compared with equals. */
fun RecyclerView.setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true) {
    val adapter = bindingAdapter
    val old = adapter.models ?: emptyList()
    val new = newModels ?: emptyList()
    val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(o: Int, n: Int) = old[o] == new[n]
        override fun areContentsTheSame(o: Int, n: Int) = old[o] == new[n]
    }, detectMoves)
    adapter.setModelsQuietly(ArrayList(new))
    diff.dispatchUpdatesTo(adapter)
}
