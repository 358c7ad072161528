/*
 * Stand-in for the highlight-guide library's dp helpers (not served by the registry): a value in
 * dp as pixels on this device.
 */
package units

import android.content.res.Resources

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
