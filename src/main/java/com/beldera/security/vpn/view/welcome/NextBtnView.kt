/*
 * Draws a rounded button in a fixed color with a light image that sweeps from left to right across
 * it, then pauses and repeats. A background coroutine steps progress every 20 ms and posts
 * redraws, and onDraw turns progress into the light's x offset. The loop is started from init and
 * again on attach, where a guard on the job keeps only one loop running, and it is cancelled on
 * detach. The bounds and the scaled light bitmap are built from the view size on the first draw.
 */
package com.beldera.security.vpn.view.welcome

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import app.color.ColorUtils
import app.common.CommonUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class NextBtnView @JvmOverloads constructor(context: Context,attrs: AttributeSet?=null, defStyleAttr:Int=0) : View(context, attrs, defStyleAttr) {

    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var bounds: RectF? = null

    private val maxProgress:Float

    private var progress:Int = 0

    private var lightBitmap: Bitmap? = null

    private var lightWidth:Int = 0

    private val cornerRadius:Float

    private var animJob: Job? = null

    init {

        initPaint()

        startAnimation()

        maxProgress = 30f

        cornerRadius = CommonUtils.instance.dp2px(context, 8f)

    }



    @SuppressLint("DrawAllocation")

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        val saveFlags = Canvas.ALL_SAVE_FLAG

        // Draw into an offscreen layer so the light composites only against this button;
        // restoreToCount below pops it.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint, saveFlags)

        canvas.save()

        if (bounds == null) {

            bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())

        }

        if (lightBitmap == null) {

            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.btn_light)

            // Keeps the image's aspect ratio at the view height, e.g. a 40x100 image in a 50 px
            // tall view gives width 20.
            lightWidth = (bitmap.width * height / bitmap.height)

            lightBitmap = Bitmap.createScaledBitmap(bitmap, lightWidth, height, true)

        }

        canvas.drawRoundRect(bounds!!, cornerRadius, cornerRadius, paint)

        // Progress is above maxProgress only during the pause after a pass, so no light is drawn
        // then.
        if(progress <= maxProgress){

            paint.xfermode = xfermode

            // Offset = (width - lightWidth) * progress / 30, e.g. width 300, lightWidth 20,
            // progress 15 gives x 140; progress 0 is the left edge and 30 the right.
            canvas.drawBitmap(lightBitmap!!, ((width - lightWidth) * progress / maxProgress), 0f,paint)

            paint.xfermode = null

        }

        canvas.restore()

        canvas.restoreToCount(saveCount)



    }



    private fun initPaint(){

        setLayerType(LAYER_TYPE_SOFTWARE,null)

        paint.style = Paint.Style.FILL

        paint.isDither = true

        paint.isFilterBitmap = true

        paint.color = ColorUtils.getColor(context, R.color.welcome_btn_bg)

    }



    // Sweeps the light across the button, pausing after each full pass.
    private fun startAnimation() {
        // Attach also calls this after init, so the check avoids a second loop.
        if (animJob?.isActive == true) return
        animJob = GlobalScope.launch {
            delay(20)
            while (true) {
                postInvalidate()
                progress++
                if (progress > maxProgress) {
                    // Progress has reached 31 here, so the light stays hidden for the whole 800 ms
                    // pause.
                    delay(800)
                    progress = 0
                }
                delay(20)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        // Stops the loop so it no longer posts redraws for a detached view; a later attach starts
        // a new one.
        animJob?.cancel()
        animJob = null
        super.onDetachedFromWindow()
    }

}
