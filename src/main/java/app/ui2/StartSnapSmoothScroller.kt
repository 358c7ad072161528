/*
 * Smooth-scrolls a RecyclerView so the target view ends aligned with the list's top edge.
 */
package app.ui2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class StartSnapSmoothScroller(
    context: Context
) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START
}
