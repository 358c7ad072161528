/*
 * Draws a rounded-corner line or area chart of float samples, scaled so a value of 1 sits on the
 * top edge and 0 on the bottom. Callers pass samples through setNewData and set colors and dashing
 * through setStartColorAndEndColor; both schedule a redraw. onDraw then clips to a rounded
 * rectangle and builds a straight or smoothed path from the last dataLength samples. It paints
 * that path twice, once as a stroke and once filled with a vertical gradient. When close is set,
 * the path is closed along the bottom edge, so the fill covers the area under the line.
 */
package com.beldera.security.vpn.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import xyz.security.vpn.android.metro.R

class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** 是否闭合 */
    var close = true

    /** 是否平滑曲线 */
    var smooth = true

    /** 是否使用虚线 */
    var isDash = false

    /** 数据长度 */
    var dataLength = 60

    /** 图表数据 */
    var data: List<Float> = emptyList()

    /** 画笔 */
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = 2f
    }

    /**
     * 顶部颜色
     */
    var startColor: Int = Color.BLUE
    
    /**
     * 底部颜色
     */
    var endColor: Int = Color.WHITE

    /**
     * 曲线的颜色
     */
    var strokeColor: Int = Color.WHITE

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The corner radius comes from the dp_7 dimension resource, and the clip is set before the
        // empty-data check, so an empty list returns with nothing drawn.
        val radius = resources.getDimension(R.dimen.dp_7)
        val path = Path()
        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())
        val rec = floatArrayOf(radius,radius,radius,radius,radius,radius,radius,radius)
        path.addRoundRect(rectF,rec,Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)

        if (data.isEmpty()) return
        val gradient = LinearGradient(
            0f, 0f,
            0f, height.toFloat(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        // The gradient spans the full view height, from startColor at y 0 to endColor at the
        // bottom, and it is rebuilt on every draw so it follows size changes.
        fillPaint.shader = gradient

        val curvePath = if (smooth) {
            buildCurvePath(width, height)
        } else {
            buildLinePath(width, height)
        }

        // The stroke is drawn first and the fill second on the same path, so the fill is painted
        // on top of the stroke.
        canvas.drawPath(curvePath, strokePaint)
        canvas.drawPath(curvePath, fillPaint)
    }

    /**
     * 设置新数据并刷新视图
     *
     * @param data 新数据列表
     */
    fun setNewData(data: List<Float>) {
        // Stores the list as given and schedules a redraw; onDraw reads the list again each time
        // it runs.
        this.data = data
        invalidate()
    }

    /**
     * 设置渐变颜色 起始颜色和结束颜色
     */
    fun setStartColorAndEndColor(startColor: Int, endColor: Int, strokeColor: Int, isDash: Boolean) {
        this.startColor = startColor
        this.endColor = endColor
        this.strokeColor = strokeColor
        this.isDash = isDash
        // Only this method copies strokeColor into the stroke paint; assigning the strokeColor
        // property by itself leaves the paint color as it was.
        strokePaint.color = strokeColor
        if (isDash) {
            // Dashes are 6 px on and 3 px off, and the effect is set only when isDash is true.
            strokePaint.pathEffect = DashPathEffect(floatArrayOf(6f, 3f), 0f)
        }
        invalidate()
    }

    /**
     * 绘制直线path
     * @param width Int 视图宽度
     * @param height Int 视图高度
     * @return Path 路径
     */
    private fun buildLinePath(width: Int, height: Int): Path {
        val path = Path()
        val limitedData = mutableListOf<Float>()
        // Shorter data is padded with leading zeros so the newest sample stays at the right edge:
        // with dataLength 60 and 45 samples, 15 zeros come first and the real samples fill indices
        // 15 to 59. Longer data keeps only its last 60 samples.
        if (data.size < dataLength){
            val placeholders = List(dataLength - data.size) { 0f }
            limitedData.addAll(placeholders)
            limitedData.addAll(data.take(dataLength))
        }else{
            limitedData.addAll(data.takeLast(dataLength))
        }
        val realHeight = height.toFloat()
        val realWidth = width.toFloat()
        limitedData.forEachIndexed { index: Int, value: Float ->
            val x = index.toFloat() / (dataLength - 1) * realWidth
            // Inverting the value puts 1 at y 0 (top) and 0 at the bottom; values outside 0 to 1
            // land outside the view and are clipped.
            val y = (1f - value) * realHeight
            if (index == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }
        if (close) {
            // Going down to the bottom-right corner, across to the bottom-left and closing turns
            // the line into an area for the gradient fill.
            path.lineTo(realWidth, realHeight)
            path.lineTo(0f, realHeight)
            path.close()
        }
        return path
    }

    /**
     * 绘制曲线path
     * @param width Int
     * @param height Int
     * @return Path
     */
    private fun buildCurvePath(width: Int, height: Int): Path {
        val path = Path()
        // pad or trim the data to dataLength points
        val limitedData = mutableListOf<Float>()
        // The samples are padded or trimmed to dataLength exactly as in buildLinePath, so both
        // modes place each sample at the same x.
        if (data.size < dataLength){
            val placeholders = List(dataLength - data.size) { 0f }
            limitedData.addAll(placeholders)
            limitedData.addAll(data.take(dataLength))
        }else{
            limitedData.addAll(data.takeLast(dataLength))
        }

        // draw path
        val realHeight = height.toFloat()
        val realWidth = width.toFloat()
        var previousX = 0f
        var previousY = 0f
        limitedData.forEachIndexed { index: Int, value: Float ->
            val x = index.toFloat() / (dataLength - 1) * realWidth
            val y = (1 - value) * realHeight
            if (index == 0) {
                path.moveTo(x, y)
                previousX = x
                previousY = y
            } else {
                // 控制点
                val controlX1 = previousX * 0.3f + x * 0.7f
                val controlY1 = previousY * 0.3f + y * 0.7f

                // The quadratic curve uses the sample itself as its control point and ends 30% of
                // the way toward the next sample, which rounds each corner. The last sample has no
                // next point, so the bottom-right corner (realWidth, realHeight) is used in its
                // place.
                val controlX2 = x * 0.7f + (if (index + 1 < limitedData.size) {
                    realWidth * ((index + 1).toFloat() / (dataLength - 1))
                } else {
                    realWidth
                }) * 0.3f

                val controlY2 = y * 0.7f + ((if (index + 1 < limitedData.size) {
                    height * (1 - limitedData[index + 1])
                } else {
                    realHeight
                })) * 0.3f

                // 控制点
                path.lineTo(controlX1, controlY1)
                // 绘制贝塞尔曲线
                path.quadTo(x, y, controlX2, controlY2)

                previousX = x
                previousY = y
            }
        }
        if (close) {
            path.lineTo(realWidth, realHeight)
            path.lineTo(0f, realHeight)
            path.close()
        }
        return path
    }

}
