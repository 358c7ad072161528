/*
 * Detects the soft keyboard showing and hiding by comparing the visible window height on each
 * global layout pass with the tallest height seen and the last recorded height. Each instance adds
 * its own layout listener in init, and the code here never removes it. The companion setListener
 * creates an instance and attaches the callback in one step.
 */
package app.common

import android.graphics.Rect
import android.view.View

class SoftKeyboardWatcher(rootView: View) {

    private var listener: SoftKeyboardChangeListener? = null

    interface SoftKeyboardChangeListener {

        fun keyBoardShow(height: Int)

        fun keyBoardHide(height: Int)

    }

    private var previousHeight: Int = 0
    private var maxHeight: Int = 0

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            checkKeyboardState(rootView, this)
        }
    }

    fun setListener(listener: SoftKeyboardChangeListener) {
        this.listener = listener
    }

    companion object {
        fun setListener(
            view: View,
            onSoftKeyBoardChangeListener: SoftKeyboardChangeListener
        ) {
            SoftKeyboardWatcher(view).setListener(onSoftKeyBoardChangeListener)
        }

        private fun checkKeyboardState(
            rootView: View,
            softKeyboardWatcher: SoftKeyboardWatcher
        ) {

            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()

            // The tallest visible height seen so far is taken as the keyboard-free height.
            if (softKeyboardWatcher.maxHeight < visibleHeight) {
                softKeyboardWatcher.maxHeight = visibleHeight
            }

            // The first pass only records a baseline and reports nothing.
            if (softKeyboardWatcher.previousHeight == 0) {
                softKeyboardWatcher.previousHeight = visibleHeight
                return
            }

            if (softKeyboardWatcher.previousHeight == visibleHeight) {
                return
            }

            val heightDiff = softKeyboardWatcher.maxHeight - visibleHeight
            // For example, with a max of 2000 and a visible height of 1200, heightDiff is 800, so
            // show(800) fires. Going back from 1200 to 2000 reports hide(800). Changes of 200 or
            // less leave previousHeight unchanged.
            if (heightDiff > 200) {
                //软键盘弹出来的时候
                softKeyboardWatcher.listener?.keyBoardShow(heightDiff)
                softKeyboardWatcher.previousHeight = visibleHeight
            } else if (visibleHeight - softKeyboardWatcher.previousHeight > 200) {
                //软键盘收起的时候
                softKeyboardWatcher.listener?.keyBoardHide(visibleHeight - softKeyboardWatcher.previousHeight)
                softKeyboardWatcher.previousHeight = visibleHeight
            }
        }
    }

}
