package com.beldera.security.vpn.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Text view of the counters (traffic, time) on the home cards.
 */
class DancingNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var animator: ValueAnimator? = null
    private var animating = false

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!animating) {
            animator?.cancel()
            // A cancelled animator is dropped: ending it later would write its old target again.
            animator = null
        }
        super.setText(text, type)
    }

    /** Counts the number it shows up from zero, keeping its decimals; other text stays as it is. */
    fun dance() {
        animator?.end()
        val shown = text.toString()
        val target = shown.toFloatOrNull() ?: return
        val digits = shown.substringAfter('.', "").length
        animator = ValueAnimator.ofFloat(0f, target).apply {
            duration = 2000
            addUpdateListener {
                animating = true
                text = String.format(Locale.ROOT, "%.${digits}f", it.animatedValue as Float)
                animating = false
            }
            start()
        }
    }
}
