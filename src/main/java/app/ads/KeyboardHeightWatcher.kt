/*
 * Reports soft-keyboard opening and closing for an activity by watching the visible height of its
 * window's decor view. The constructor registers a global layout callback that measures the
 * visible display frame and passes the height to handleHeightChange. That method compares the
 * height with the stored baseline and notifies the listener set through setListener or attach.
 * Call detach to unregister the callback.
 */
package app.ads

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardHeightWatcher(activity: Activity) {
    private val decorView: View = activity.window.decorView
    /**
     * Zero means there is no baseline yet, so the first measured height is only stored and never
     * reported.
     */
    private var lastHeight = 0
    private var listener: KeyboardHeightListener? = null
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        handleHeightChange(visibleHeight)
    }

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun handleHeightChange(visibleHeight: Int) {
        if (lastHeight == 0) {
            lastHeight = visibleHeight
            return
        }
        // A shrink of more than 200 px counts as opening and a growth of more than 200 px as
        // closing. For example, 1800 to 1100 gives a delta of 700 and calls onKeyboardOpened(700).
        // Smaller changes report nothing but still move the baseline.
        val delta = lastHeight - visibleHeight
        if (delta > 200) {
            listener?.onKeyboardOpened(delta)
        } else if (delta < -200) {
            listener?.onKeyboardClosed(-delta)
        }
        lastHeight = visibleHeight
    }

    fun setListener(newListener: KeyboardHeightListener) {
        listener = newListener
    }

    fun detach() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    interface KeyboardHeightListener {
        fun onKeyboardOpened(keyboardHeight: Int)
        fun onKeyboardClosed(previousHeight: Int)
    }

    companion object {
        fun attach(activity: Activity, listener: KeyboardHeightListener): KeyboardHeightWatcher {
            return KeyboardHeightWatcher(activity).also { it.setListener(listener) }
        }
    }
}
