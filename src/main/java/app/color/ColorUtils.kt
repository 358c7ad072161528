/*
 * Looks up colour and drawable resources for a Context, handing each lookup to ContextCompat.
 */
package app.color

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Colours and drawables of the app's resources, through ContextCompat. */
object ColorUtils {
    /**
     * JvmStatic lets Java callers write ColorUtils.getColor without going through INSTANCE.
     */
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
