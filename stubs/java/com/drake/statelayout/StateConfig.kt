/*
 * Stand-in for the StateLayout library's global StateConfig (not served by the registry): it holds
 * the app-wide empty-state layout and loading callback that the app sets at start.
 */
package com.drake.statelayout

import android.view.View

object StateConfig {
    @JvmStatic
    var emptyLayout: Int = View.NO_ID

    internal var onLoading: (View.(Any?) -> Unit)? = null

    @JvmStatic
    fun onLoading(block: View.(Any?) -> Unit) {
        onLoading = block
    }
}
