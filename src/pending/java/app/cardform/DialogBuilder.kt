/*
 * Holds the settings for a dialog made of up to three BaseDialog sections (header, body and
 * footer), plus display options that callers set on the public properties. The companion values
 * are shared by every builder and are read during construction. The init block picks the style,
 * caps maxHeight at 60% of screen height in landscape, and then sets closeOnTouch and expanded to
 * true, overriding their false initializers.
 */
package app.cardform

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import dialog.BaseDialog
import app.text.StringDecoder2
import util.getThemeColor
import util.isDarkMode
import xyz.security.vpn.android.metro.R

open class DialogBuilder(var context: Context) {
    companion object {
        /**
         * When this is true and the device is in dark mode, themeOverride is used and must be
         * nonzero, or require throws during construction.
         */
        var themeEnabled = false
        var themeOverride = 0
        var defaultStyle = R.style.gt
    }

    var header: BaseDialog? = null

    var body: BaseDialog? = null

    var footer: BaseDialog? = null

    var closeOnTouch = false

    var shown: Boolean = false

    var style: Int

    var dismissible: Boolean = false

    var cancelable: Boolean = false

    var onDismiss: (() -> Unit)? = null
        private set

    /**
     * While unset, the value is recomputed on every read from attribute ce of the builder's style,
     * with Color.GRAY passed in theme-enabled dark mode and Color.WHITE otherwise.
     */
    var customColor: Int? = null
        get() {
            if (field == null) {
                val wrapper = ContextThemeWrapper(context, style)
                return getThemeColor(
                    wrapper,
                    R.attr.ce,
                    if (themeEnabled && isDarkMode(context))
                        Color.GRAY
                    else Color.WHITE
                )
            }
            return field
        }

    var expanded = false

    var dividerColor = Color.parseColor(StringDecoder2.decode(-36255963199311L))

    var maxHeight = MATCH_PARENT

    fun setOnDismissListener(l: () -> Unit) {
        onDismiss = l
    }

    fun setMaxHeightRatio(value: Float) {
        val dm = DisplayMetrics()
        val windowManager = context
            .getSystemService(StringDecoder2.decode(-36324682676047L)) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        val heightPixels = dm.heightPixels
        // For example, a ratio of 0.6 on a display 2000 pixels high gives 1200, and the product is
        // truncated toward zero.
        maxHeight = (value * heightPixels).toInt()
    }

    init {
        style = if (themeEnabled && isDarkMode(context)) themeOverride.also { require(it != 0) { StringDecoder2.decode(-35976790325071L) } } else defaultStyle
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setMaxHeightRatio(.6f)
        closeOnTouch = true
        expanded = true
    }
}
