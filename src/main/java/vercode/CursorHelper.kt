/*
 * Applies a cursor drawable resource to a TextView, through the public setter on Android 10 and
 * later and through a private field on older releases.
 */
package vercode

import android.os.Build
import android.widget.TextView

/** Sets the cursor drawable of a text field. */
object CursorHelper {
    fun setTextCursorDrawable(view: TextView, res: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setTextCursorDrawable(res)
        } else {
            TextView::class.java.getDeclaredField("mCursorDrawableRes").apply { isAccessible = true }.setInt(view, res)
        }
    }
}
