// Stand-in for BRV's com.drake.brv.PageRefreshLayout: a pull-to-refresh container (here over
// SwipeRefreshLayout) with the members the app calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    var index = 1
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    var loadMoreEnabled = true
        private set

    init {
        setOnRefreshListener { index = 1; onRefresh?.invoke(this) }
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun setEnableLoadMore(enabled: Boolean): PageRefreshLayout {
        loadMoreEnabled = enabled
        return this
    }

    /** Starts a refresh as if pulled. */
    fun refresh() {
        isRefreshing = true
        index = 1
        onRefresh?.invoke(this)
    }

    fun finishRefresh() {
        isRefreshing = false
    }
}
