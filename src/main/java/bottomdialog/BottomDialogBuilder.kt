package bottomdialog

import android.app.Activity
import android.graphics.Color
import base.BaseBottomDialogFragment

/**
 * What a [BottomDialog] is built from: its sections and size. Section helpers (questionHeader,
 * proxyDetailsBody, serversFilterBody, ...) register themselves here.
 */
class BottomDialogBuilder(val context: Activity) {
    var headerBuilder: BaseBottomDialogFragment? = null
        private set
    var contentBuilder: BaseBottomDialogFragment? = null
        private set

    /** Sheet height in pixels; 0 or less wraps the content. */
    var peekHeight = 0
    @set:JvmName("expandableValue")
    var expandable = true
    var backgroundColor = Color.WHITE
        private set
    var onDismiss: (() -> Unit)? = null
        private set

    /** Set when the dialog is created from this builder. */
    lateinit var dialog: BottomDialog

    fun setHeaderBuilder(header: BaseBottomDialogFragment) {
        headerBuilder = header
    }

    fun setContentBuilder(content: BaseBottomDialogFragment) {
        contentBuilder = content
    }

    fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
    }

    /** proportion of the screen height, e.g. 0.5f for half of it. */
    fun setPeekHeightProportion(proportion: Float) {
        peekHeight = (context.resources.displayMetrics.heightPixels * proportion).toInt()
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun onDismiss(action: () -> Unit) {
        onDismiss = action
    }
}
