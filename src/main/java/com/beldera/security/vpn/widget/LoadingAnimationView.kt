/*
 * Draws a loading indicator made of three parts: a tinted drawable spinning about a point, a
 * second tinted drawable pulsing in size on the same center, and a caption beneath them. The
 * rotation and scale animators start as soon as the view is constructed and loop every 800 ms;
 * each tick writes a field and requests a redraw, and onDraw reads those fields back.
 * onStoppingAnimation starts a one-shot 125 ms fade of both drawables, while onStop cancels the
 * two looping animators.
 */
package com.beldera.security.vpn.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.withRotation
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import xyz.security.vpn.android.metro.R

class LoadingAnimationView : View {

    private var rotationAngle = 0f
    private var loadingText = context.getString(R.string.sub_dialog_tv_loading)
    /**
     * Bounds are set to the intrinsic size once, so onDraw positions the drawables purely through
     * canvas transforms.
     */
    private var scaleDrawable = context.resources.getDrawable(R.drawable.dialog_chek_info_loading_anim_scale_bg).apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    private var circularDrawable = context.resources.getDrawable(R.drawable.dialog_chek_info_loading_anim_circular_bg).apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    private var scale = 1.0f
    private val radius = 60f
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textBounds = Rect()
    private val textColor = Color.WHITE

    private var fadeAlpha = 1.0f
    private var circularAlpha = 1.0f
    private var scaleAlpha = 1.0f

    private lateinit var rotationAnimator: ValueAnimator
    private lateinit var scaleAnimator: ValueAnimator
    private lateinit var fadeAnimator: ValueAnimator

    /**
     * Drawables are raised by this amount and the caption is lowered by it, which separates them.
     */
    private val verticalOffset = 40f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        circularDrawable.setTint(Color.WHITE)
        scaleDrawable.setTint(Color.WHITE)
        rotationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // The spin is linear over 800 ms, so fraction 0.25 gives 90 degrees, and the wrap
                // at 360 shows no jump.
                rotationAngle = it.animatedFraction * 360f
                postInvalidate()
            }
            start()
        }

        // The scale grows until this fraction of the cycle, then shrinks back.
        val growFraction = 0.4f
        scaleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedFraction
                // Scale grows from 0.6 to 1.1 over the first 40% of the cycle and shrinks back
                // over the rest. Fraction 0.2 gives 0.6 + 0.5 * 0.5 = 0.85, and both ends meet at
                // 0.6, so the loop is seamless.
                if (fraction < growFraction) {
                    val segmentFraction = fraction / growFraction
                    scale = 0.6f + 0.5f * segmentFraction
                } else if (fraction >= growFraction) {
                    val segmentFraction = (fraction - growFraction) / (1 - growFraction)
                    scale = 1.1f - 0.5f * segmentFraction
                }
                postInvalidate()
            }
            start()
        }

        // This animator is started only by onStoppingAnimation. The inverted fraction drives alpha
        // from 1 to 0, so halfway gives a drawable alpha of 127, while the caption stays opaque.
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 125
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = 1 - it.animatedFraction
                fadeAlpha = fraction
                scaleAlpha = fraction
                circularAlpha = fraction
                postInvalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        circularDrawable?.let { drawable ->
            drawable.alpha = (circularAlpha * 255).toInt()
            canvas.withTranslation(0f, -verticalOffset) {
                // Places the drawable's top-left at the center minus radius. The pivot (radius,
                // radius) is the drawable's center only when the drawable is 120 px square.
                withTranslation(width / 2f - radius, height / 2f - radius) {
                    withRotation(rotationAngle, radius, radius) {
                        drawable.draw(this)
                    }
                }
            }
        }

        scaleDrawable?.let { drawable ->
            drawable.alpha = (scaleAlpha * 255).toInt()
            canvas.withTranslation(0f, -verticalOffset) {
                // Scaling about the view center keeps the pulse centered, and the inner
                // translation centers the drawable by its intrinsic size.
                withScale(scale, scale, (width / 2).toFloat(), (height / 2).toFloat()) {
                    withTranslation(
                        width / 2f - scaleDrawable.intrinsicWidth / 2,
                        height / 2f - scaleDrawable.intrinsicHeight / 2
                    ) {
                        drawable.draw(this)
                    }
                }
            }
        }

        textPaint.getTextBounds(loadingText, 0, loadingText.length, textBounds)
        val textX = width / 2f - textBounds.width() / 2
        // The baseline sits half the text height plus verticalOffset plus radius below center. For
        // a 400 px view with 20 px text, that is 200 + 10 + 40 + 60 = 310.
        val textY = height / 2f + textBounds.height() / 2 + verticalOffset + radius

        canvas.withTranslation(textX, textY) {
            textPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10f, context.resources.displayMetrics
            )
            textPaint.color = textColor
            textPaint.alpha = 255
            drawText(loadingText, 0f, 0f, textPaint)
        }
    }

    /**
     * The fade animator is not cancelled here.
     */
    fun onStop() {
        rotationAnimator.cancel()
        scaleAnimator.cancel()
    }

    fun onStoppingAnimation() {
        fadeAnimator.start()
    }
}
