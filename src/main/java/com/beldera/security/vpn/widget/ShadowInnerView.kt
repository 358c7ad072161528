/*
 * Paints a filled rounded rectangle with an inner shadow along its edges. onDraw clips to the
 * rounded rectangle and fills it, then strokes a rectangle lying just outside the clip, so only
 * the stroke's shadow shows inside. Colors, corner radius, inset, stroke width and shadow offsets
 * come from loadAttributes at construction. Sizes and rectangles are captured on the first draw
 * and reused afterwards.
 */
package com.beldera.security.vpn.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import vpn.settings.BranchViewStyleable
import app.common.CommonUtils

class ShadowInnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var fillColor = Color.WHITE
    private var shadowColor = "#FF42A9".toColorInt()
    private var cornerRadius = 0f
    private var inset = 0f
    private var strokeWidth = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f

    private val paint = Paint()
    private val clipPath = Path()

    private var viewWidth = 0
    private var viewHeight = 0

    private var clipRect: RectF? = null
    private var fillRect: RectF? = null
    private var strokeRect: RectF? = null

    init {
        // A software layer is used so that the shadow set with setShadowLayer on the stroked
        // rectangle gets rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        loadAttributes(context, attrs)
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes the field defaults stay. When attributes are present but the shadow
        // string is missing, the fallback used below differs from the field's initial color.
        attrs ?: return

        val typedArray = context.obtainStyledAttributes(attrs, BranchViewStyleable.shadowInnerViewAttrs, 0, 0)
        fillColor = typedArray.getColor(0, Color.WHITE)
        shadowColor = (typedArray.getString(3) ?: "#B3FF42A9").toColorInt()
        shadowDx = typedArray.getDimensionPixelSize(5, 0).toFloat()
        shadowDy = typedArray.getDimensionPixelSize(6, 0).toFloat()
        // The result is pixels times 3 divided by density. The 7 dp default at density 2 is 14 px,
        // which gives 14 * 3 / 2 = 21, and the default works out to 21 at any density.
        strokeWidth = typedArray.getDimensionPixelSize(4, CommonUtils.dpToPx(context, 7.0f)) * 3F/ typedArray.resources.displayMetrics.density
        cornerRadius = typedArray.getDimensionPixelSize(1, CommonUtils.dpToPx(context, 4.0f)).toFloat()
        inset = typedArray.getDimensionPixelSize(2, 0).toFloat()
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Width and height are fixed at the first draw where they are nonzero.
        if (viewWidth == 0) {
            viewWidth = width
        }
        if (viewHeight == 0) {
            viewHeight = height
        }

        clipPath.reset()
        if (clipRect == null) {
            clipRect = RectF(
                inset,
                inset,
                viewWidth - inset,
                viewHeight - inset
            )
        }

        if (fillRect == null) {
            fillRect = RectF(
                inset,
                inset,
                viewWidth - inset,
                viewHeight - inset
            )
        }

        if (strokeRect == null) {
            // A stroke straddles its path, so moving the path out by half the width puts the whole
            // stroke between inset - strokeWidth and inset. For example, a 21 px stroke with inset
            // 0 spans -21 to 0.
            val strokeOffset = strokeWidth / 2
            strokeRect = RectF(
                inset - strokeOffset,
                inset - strokeOffset,
                viewWidth - inset + strokeOffset,
                viewHeight - inset + strokeOffset
            )
        }


        clipPath.addRoundRect(clipRect!!, cornerRadius, cornerRadius, Path.Direction.CW)
        // The clip rounds the corners and hides the stroke itself. Only its blur, shifted by
        // shadowDx and shadowDy, reaches inside.
        canvas.clipPath(clipPath)

        paint.color = fillColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(fillRect!!, cornerRadius, cornerRadius, paint)


        paint.color = shadowColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.setShadowLayer(strokeWidth, shadowDx, shadowDy, shadowColor)
        canvas.drawRect(strokeRect!!, paint)

    }
}
