/*
 * Stand-in for SmartRefreshLayout (its published builds need the old support library, which the
 * registry doesn't serve). Only what the app calls: the app-wide default footer creator.
 */
package com.scwang.smart.refresh.layout

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class SmartRefreshLayout(context: Context) : FrameLayout(context) {
    companion object {
        var defaultFooterCreator: ((Context, SmartRefreshLayout) -> View)? = null
            private set

        @JvmStatic
        fun setDefaultRefreshFooterCreator(creator: (Context, SmartRefreshLayout) -> View) {
            defaultFooterCreator = creator
        }
    }
}
