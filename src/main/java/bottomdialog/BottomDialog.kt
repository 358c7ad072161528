/*
 * Builds a bottom-sheet dialog from a BottomDialogBuilder. The companion's builder runs the
 * caller's block on a fresh builder, creates the dialog and links it back to that builder, then
 * shows it unless told not to. onCreate asks the header and content sections to inflate their
 * views. It stacks the header above a NestedScrollView that holds the content, then pins the
 * window to the bottom at peekHeight, or at content height when no peek is set. updatePeekHeight
 * later resizes that same window, and the remaining methods read or change the navigation bar of
 * the dialog's window.
 */
package bottomdialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView

/**
 * Bottom sheet built from a header and a content section ([BottomDialogBuilder]); each section
 * inflates its own layout. The sheet is peekHeight tall (or wraps its content) at the bottom of
 * the window.
 */
class BottomDialog(val activity: Activity, val builder: BottomDialogBuilder) : Dialog(activity) {

    companion object {
        /** The block fills the builder; the sheet is shown at once unless show is false. */
        fun builder(activity: Activity, show: Boolean = true, block: BottomDialogBuilder.() -> Unit): BottomDialog {
            val builder = BottomDialogBuilder(activity)
            builder.block()
            val dialog = BottomDialog(activity, builder)
            // Linked before show, because show runs onCreate, so the lateinit builder.dialog is
            // already set for anything that reads it from then on.
            builder.dialog = dialog
            if (show) dialog.show()
            return dialog
        }
    }

    interface SoftKeyBoardShowListener {
        fun isShow(): Boolean
    }

    var softKeyBoardShowListener: SoftKeyBoardShowListener? = null

    lateinit var nestedScrollView: NestedScrollView
    private lateinit var sheet: LinearLayout

    val headerBuilder get() = builder.headerBuilder
    val contentBuilder get() = builder.contentBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sheet = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(builder.backgroundColor)
        }
        builder.headerBuilder?.let { sheet.addView(it.createView(this, sheet)) }
        nestedScrollView = NestedScrollView(context)
        builder.contentBuilder?.let { nestedScrollView.addView(it.createView(this, nestedScrollView)) }
        // Height 0 with weight 1 gives the scroll view whatever height the header leaves, so with
        // a fixed peekHeight the content scrolls inside that space.
        sheet.addView(nestedScrollView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(sheet)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, sheetHeight(builder.peekHeight))
        }
        setCanceledOnTouchOutside(true)
        builder.onDismiss?.let { action -> setOnDismissListener { action() } }
    }

    /**
     * The builder's default of 0, or any negative value, wraps the content; for example,
     * setPeekHeightProportion(0.5f) on a 2000-pixel-high display gives 1000 here.
     */
    private fun sheetHeight(peek: Int): Int =
        if (peek > 0) peek else ViewGroup.LayoutParams.WRAP_CONTENT

    /** Resizes the sheet; animate is accepted for the callers and the change is immediate. */
    fun updatePeekHeight(height: Int, animate: Boolean = false) {
        builder.peekHeight = height
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, sheetHeight(height))
    }

    fun getNavigationBarHeight(): Int {
        // Looks up the system dimension by name; when no such resource exists the id is 0 and the
        // height reported is 0.
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun setNavColor(color: Int) {
        window?.navigationBarColor = color
    }

    fun setLightNavBar(light: Boolean) {
        window?.let { WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightNavigationBars = light }
    }
}
