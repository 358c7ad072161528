/*
 * Detects the keyboard opening and closing for a view by comparing its window's visible height
 * with the tallest height seen so far and with the last reported height. The init block registers
 * a global layout callback, and this class never removes it. attach only builds the instance and
 * sets its listener. It does not return the instance.
 */
package app.ads

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener

class KeyboardListener(view: View) {
    private var previousHeight = 0
    /**
     * This is the tallest visible height observed so far. The keyboard height is measured down
     * from it.
     */
    private var maxHeight = 0
    private var listener: KeyboardChangeListener? = null

    interface KeyboardChangeListener {
        // 키보드가 열렸을 때 호출됨
        fun onKeyboardOpened(keyBoardHeight: Int)

        // 키보드가 닫혔을 때 호출됨
        fun onKeyboardClosed(keyBoardHeight: Int)
    }

    fun setListener(listener: KeyboardChangeListener) {
        this.listener = listener
    }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val currentHeight = rect.height()

            if (maxHeight < currentHeight) {
                maxHeight = currentHeight
            }
            // The first layout pass only records a baseline. Unchanged heights are ignored.
            if (previousHeight == 0) {
                previousHeight = currentHeight
                return@OnGlobalLayoutListener
            }
            if (previousHeight == currentHeight) {
                return@OnGlobalLayoutListener
            }

            // For example, a max of 1800 and a current height of 1100 gives 700, which is reported
            // as opened. Closing needs the height to grow by more than 200 over previousHeight, so
            // 1100 to 1800 reports 700. previousHeight only changes when one of the events fires.
            val keyboardHeight = maxHeight - currentHeight

            if (keyboardHeight > 200) { // 키보드 높이가 일정 수준 이상일 때
                // 키보드가 열렸을 때
                listener?.onKeyboardOpened(keyboardHeight)
                previousHeight = currentHeight
            } else if (currentHeight - previousHeight > 200) { // 키보드 높이가 줄어들었을 때
                // 키보드가 닫혔을 때
                listener?.onKeyboardClosed(currentHeight - previousHeight)
                previousHeight = currentHeight
            }
        })
    }

    companion object {
        fun attach(view: View, listener: KeyboardChangeListener) {
            val keyboardListener = KeyboardListener(view)
            keyboardListener.setListener(listener)
        }
    }
}
