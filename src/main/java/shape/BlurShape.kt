/*
 * Paints one white anti-aliased path onto a canvas; setRect stores the bounds that subclasses
 * build that path from, and draw skips painting until a non-empty rect is set.
 */
package shape

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

open class BlurShape(private val blurRadius: Float) {
    private var rect: RectF? = null
        private set

    private val pathLazy = lazy { Path() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        this.color = Color.WHITE

        // A radius of zero or less adds no mask filter, so the edges stay sharp.
        if (blurRadius > 0) {
            maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID)
        }
    }

    open fun setRect(rect: RectF) {
        this.rect = rect
    }

    fun draw(canvas: Canvas) {
        rect?.takeIf { !it.isEmpty }?.let {
            canvas.drawPath(getPath(), paint)
        }
    }
    fun getRect() = rect
    fun getPath() = pathLazy.value
}
