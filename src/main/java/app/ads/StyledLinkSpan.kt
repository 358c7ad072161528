/*
 * A ClickableSpan that paints its text in a resource color and resource text size, with no
 * underline.
 */
package app.ads

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

// ================== 自定义颜色与字号的可点击字体 ==================
class StyledLinkSpan(
    private val context: Context,
    private val colorRes: Int,
    private val textSizeRes: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {
        // Called first, so the three settings below replace the defaults it sets.
        super.updateDrawState(ds)
        ds.color = context.resources.getColor(colorRes)
        ds.textSize = context.resources.getDimension(textSizeRes)
        ds.isUnderlineText = false
    }
}
