/*
 * Detects the soft keyboard appearing and disappearing from changes in the height of the window's
 * visible frame on each global layout pass. Building a watcher registers the layout listener at
 * once. Factory.setListener attaches the callback right after that, and removeListener detaches
 * the layout listener. Height changes larger than 200 px are reported as the keyboard height.
 */
package app.common

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardHeightWatcher(activity: Activity) {
    private val decorView: View = activity.window.decorView
    private var listener: KeyboardListener? = null
    private var lastHeight = 0
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val displayHeight = rect.height()
        updateKeyboardHeight(displayHeight)
    }

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    companion object Factory {
        fun setListener(activity: Activity, onSoftKeyBoardChangeListener: KeyboardListener): KeyboardHeightWatcher {
            val keyboardWatcher = KeyboardHeightWatcher(activity)
            keyboardWatcher.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener)
            return keyboardWatcher
        }
    }

    fun removeListener() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
    }

    interface KeyboardListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    fun setOnSoftKeyBoardChangeListener(listener: KeyboardListener) {
        this.listener = listener
    }

    fun updateKeyboardHeight(displayHeight: Int) {
        // The first measurement only sets the baseline and reports nothing.
        if (lastHeight == 0) {
            // First layout
            lastHeight = displayHeight
            return
        }

        val difference = lastHeight - displayHeight
        // Example: a height of 1800 then 1000 gives 800, reported as shown with 800. Going back to
        // 1800 gives -800, reported as hidden with 800. Smaller shifts are not reported, but they
        // still become the new baseline.
        if (difference > 200) {
            // Keyboard is shown
            listener?.keyBoardShow(difference)
        } else if (difference < -200) {
            // Keyboard is hidden
            listener?.keyBoardHide(-difference)
        }

        lastHeight = displayHeight
    }
}
