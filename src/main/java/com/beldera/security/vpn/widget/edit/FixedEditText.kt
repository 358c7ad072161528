/*
 * Draws a fixed prefix in front of the typed text of an EditText. Both setters store the prefix,
 * measure it with the view's paint and widen the start padding by that width, so typed text begins
 * after it. onDraw then paints the prefix in its own colour at the original start padding, on the
 * text baseline.
 */
package com.beldera.security.vpn.widget.edit

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The edit field inside EdittextOutlinedBorder (custom_edittext_layout): an EditText that can show
 * a fixed text in front of what is typed, which the user cannot edit.
 */
class FixedEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var fixedText: String? = null
    private var fixedTextColor = currentTextColor
    /**
     * Taken once at construction; each setter adds the prefix width to this value rather than to
     * the current padding, so repeated calls do not pile up.
     */
    private val basePaddingStart = paddingLeft

    fun setFixedText(fix: String?, hint: String?) {
        fixedText = fix
        this.hint = hint
        val width = if (fix.isNullOrEmpty()) 0 else paint.measureText(fix).toInt()
        setPadding(basePaddingStart + width, paddingTop, paddingRight, paddingBottom)
        invalidate()
    }

    fun setFixedTextColor(fix: String?, color: Int) {
        fixedText = fix
        fixedTextColor = color
        val width = if (fix.isNullOrEmpty()) 0 else paint.measureText(fix).toInt()
        setPadding(basePaddingStart + width, paddingTop, paddingRight, paddingBottom)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fix = fixedText
        if (!fix.isNullOrEmpty()) {
            val color = paint.color
            paint.color = fixedTextColor
            canvas.drawText(fix, basePaddingStart.toFloat() + scrollX, baseline.toFloat(), paint)
            paint.color = color
        }
    }
}
