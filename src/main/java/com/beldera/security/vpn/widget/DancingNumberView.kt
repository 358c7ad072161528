package com.beldera.security.vpn.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view of the counters (traffic, time) on the home cards.
 */
class DancingNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** Counts the number it shows up from zero, keeping its decimals; other text stays as it is. */
    fun dance() {
        val shown = text.toString()
        val target = shown.toFloatOrNull() ?: return
        val digits = shown.substringAfter('.', "").length
        ValueAnimator.ofFloat(0f, target).apply {
            duration = 2000
            addUpdateListener { text = String.format("%.${digits}f", it.animatedValue as Float) }
            start()
        }
    }
}
