/*
 * Small Android helpers: a night-mode check on the current configuration, a way to run a block on
 * the main thread, and a theme color lookup that frees its attribute array.
 */
package app.observable

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

fun Context.isDarkMode() =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES

fun runOnUiThread(block: () -> Unit) {
    val mainLooper = Looper.getMainLooper()
    // On the main thread the block runs at once; from any other thread it is posted to the main
    // looper and runs later.
    if (Looper.myLooper() == mainLooper) {
        block()
    } else {
        Handler(mainLooper).post { block() }
    }
}

@ColorInt
fun Context.getThemeColor(
    /** Resource id of the desired theme attribute. */
    @AttrRes
    attrId: Int,
    /** Value to return if the attribute cannot be found. */
    @ColorInt
    defaultColor: Int,
) =
    obtainStyledAttributes(intArrayOf(attrId)).let {
        val color = it.getColor(0, defaultColor)
        it.recycle()
        color
    }
