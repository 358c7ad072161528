/*
 * Draws a progress ring from 0 to 100. Every write to progress, direct or from
 * setProgressWithAnimation's animator, clamps the value, calls progressChangeListeners with the
 * clamped result and redraws. onDraw sweeps the arc clockwise from the top, shaded by a sweep
 * gradient of the set colours.
 */
package com.beldera.security.vpn.widget.circularprogressbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * Ring that shows the connect progress (0 to 100) of the home screen, drawn in the ring colours it
 * is given, and tells its listeners each new value.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    val progressChangeListeners = mutableListOf<(Float) -> Unit>()

    var progress = 0f
        set(value) {
            // Clamped before the listeners run, so setting 150 stores and reports 100.
            field = value.coerceIn(0f, 100f)
            progressChangeListeners.forEach { it(field) }
            invalidate()
        }

    private var ringColors = intArrayOf(Color.GREEN, Color.GREEN)
    private var roundBorder = false
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()

    fun setRindColorArray(colors: IntArray) {
        ringColors = colors
        invalidate()
    }

    fun setRoundBorder(round: Boolean) {
        roundBorder = round
        invalidate()
    }

    fun setProgressWithAnimation(target: Float, duration: Long = 1000L) {
        // Cancelling the running animator first makes the new one start from the value the old one
        // had reached.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, target).apply {
            this.duration = duration
            addUpdateListener { progress = it.animatedValue as Float }
            start()
        }
    }

    fun clearProgressAnimal() {
        animator?.cancel()
        animator = null
        progress = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a twelfth of the smaller side, and the arc is inset by it: a 240-pixel
        // square gets a 20-pixel stroke, and progress 25 sweeps 90 degrees.
        val stroke = minOf(width, height) / 12f
        paint.strokeWidth = stroke
        paint.strokeCap = if (roundBorder) Paint.Cap.ROUND else Paint.Cap.BUTT
        paint.shader = SweepGradient(width / 2f, height / 2f, ringColors, null)
        bounds.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint)
    }
}
