/*
 * A ScrollView that reports each scroll offset change to one registered listener, passing the new
 * and previous x and y positions after the base class has handled the change.
 */
package com.beldera.security.vpn.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ScrollView(context, attrs) {
    private var listener: ScrollListener? = null
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (listener != null) listener!!.onScrollChanged(this, l, t, oldl, oldt)
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    fun setScrollViewListener(scrollViewListener: ScrollListener?) {
        listener = scrollViewListener
    }

    fun interface ScrollListener {
        fun onScrollChanged(
            scrollView: ObservableScrollView?,
            x: Int, y: Int, oldx: Int, oldy: Int
        )
    }
}
