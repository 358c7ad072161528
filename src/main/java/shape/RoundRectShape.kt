/*
 * Rebuilds the inherited path as a clockwise rounded rectangle each time bounds are set, so the
 * base draw paints that rounded rect with its blur.
 */
package shape

import android.graphics.Path
import android.graphics.RectF

class RoundRectShape(
    private val cornerRadiusX: Float,
    private val cornerRadiusY: Float,
    private val blurRadius: Float,
) : BlurShape(blurRadius){
    override fun setRect(rect: RectF) {
        super.setRect(rect)
        getRect()?.also {
            getPath().reset()
            getPath().addRoundRect(it, cornerRadiusX, cornerRadiusY, Path.Direction.CW)
        }
    }
}
