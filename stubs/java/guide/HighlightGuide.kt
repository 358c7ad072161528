/*
 * Stand-in for the highlight-guide library's controller (not served by the registry; its option,
 * gravity, margin and shape classes stand in the tree in the highlight and shape packages). It lays an
 * overlay over the activity that dims all but the highlighted view, shows the tips layout beside
 * it as the options place it, and closes on a touch, or on Back when that is intercepted.
 */
package guide

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import highlight.Gravity
import highlight.HighlightOptions

class HighlightGuide private constructor(private val activity: Activity) {
    private var parameter: (() -> HighlightOptions)? = null
    private var interceptBack = false
    private var onShow: (() -> Unit)? = null

    fun setHighlightParameter(block: () -> HighlightOptions) = apply { parameter = block }

    fun interceptBackPressed(intercept: Boolean) = apply { interceptBack = intercept }

    fun setOnShowCallback(block: () -> Unit) = apply { onShow = block }

    /** Shown after the next layout pass, once the highlighted view has its place. */
    fun show() {
        val root = activity.window.decorView as ViewGroup
        root.post {
            val options = parameter?.invoke() ?: return@post
            val anchor = root.findViewById<View>(options.anchorId) ?: return@post
            root.addView(Overlay(options, anchor), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            onShow?.invoke()
        }
    }

    @SuppressLint("ViewConstructor")
    private inner class Overlay(private val options: HighlightOptions, anchor: View) : FrameLayout(activity) {
        init {
            setWillNotDraw(false)
            isFocusableInTouchMode = true
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            val pad = options.padding
            options.rect.set(location[0] - pad, location[1] - pad,
                location[0] + anchor.width + pad, location[1] + anchor.height + pad)
            options.highlightShape?.setRect(options.rect)
            val tips = LayoutInflater.from(context).inflate(options.viewId, this, false)
            addView(tips)
            tips.post { place(tips) }
            setOnClickListener { dismiss() }
            setOnKeyListener { _, keyCode, event ->
                val back = interceptBack && keyCode == KeyEvent.KEYCODE_BACK
                if (back && event.action == KeyEvent.ACTION_UP) dismiss()
                back
            }
            post { requestFocus() }
        }

        /** Below/Above put the tips under or over the highlight; Left/Right align their edges. */
        private fun place(tips: View) {
            val rect = options.rect
            val margin = options.marginOffset
            options.constraints.forEach {
                when (it) {
                    Gravity.Below -> tips.y = rect.bottom + margin.top
                    Gravity.Above -> tips.y = rect.top - tips.height - margin.bottom
                    Gravity.Left -> tips.x = rect.left + margin.start
                    Gravity.Right -> tips.x = rect.right - tips.width - margin.end
                    else -> Unit
                }
            }
        }

        override fun dispatchDraw(canvas: Canvas) {
            canvas.save()
            options.highlightShape?.getPath()?.let {
                if (Build.VERSION.SDK_INT >= 26) canvas.clipOutPath(it)
            }
            canvas.drawColor(Color.parseColor("#B3000000"))
            canvas.restore()
            super.dispatchDraw(canvas)
        }

        private fun dismiss() {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    companion object {
        fun with(activity: Activity) = HighlightGuide(activity)
    }
}
