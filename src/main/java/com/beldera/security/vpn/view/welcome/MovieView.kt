/*
 * Plays a looping light sweep over a still image. onDraw paints one bitmap, then a second bitmap
 * shifted right by frameIndex. The second is drawn with SRC_ATOP, so the light appears only over
 * the first image's opaque pixels. startPlay runs a coroutine that advances frameIndex every 20ms
 * and redraws, calling the listener at the start of each pass, until stopPlay clears the flag.
 */
package com.beldera.security.vpn.view.welcome

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.beldera.security.vpn.view.base.BaseView
import app.listener.OnShowNextBtnListener
import xyz.security.vpn.android.metro.R

class MovieView@JvmOverloads constructor(context: Context,attrs:AttributeSet?=null,defStyle:Int=0): BaseView(context,attrs,defStyle) {
    private var movieBitmap:Bitmap? = null
    private var lightBitmap:Bitmap? = null
    private var frameIndex = 0
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    init {
        initPaint()
    }

    private var isAnimal = true

    private fun initPaint(){
        setLayerType(LAYER_TYPE_SOFTWARE,null)
        paint.style = Paint.Style.FILL
        paint.isDither = true
        paint.isFilterBitmap = true
    }

    override fun initView() {
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both bitmaps are decoded on the first draw and then kept.
        if(movieBitmap == null){
            movieBitmap = BitmapFactory.decodeResource(resources,R.mipmap.movie1)
        }
        if(lightBitmap == null){
            lightBitmap = BitmapFactory.decodeResource(resources,R.mipmap.light)
        }
        val layerId = canvas.saveLayer(0f,0f,width.toFloat(),height.toFloat(),paint,Canvas.ALL_SAVE_FLAG)
        canvas.save()
        canvas.drawBitmap(movieBitmap!!,0f,0f,paint)
        paint.xfermode = xfermode
        // The Int product is divided by a Float, so with width 360 and frame 60 the x offset is
        // 180.0. At frame 120 the light starts at the right edge.
        canvas.drawBitmap(lightBitmap!!,frameIndex * width / frameMax,0f,paint)
        paint.xfermode = null
        canvas.restore()
        canvas.restoreToCount(layerId)
    }

    private val frameMax = 120F
    fun startPlay(onShowNextBtnListener: OnShowNextBtnListener){
        GlobalScope.launch {
            // 2400 / 120 gives 20ms per frame, so a pass of about 120 frames takes roughly 2.4s.
            val frameSleep = 2400 / frameMax
            while (isAnimal){
                delay(frameSleep.toLong())
                // This is true on the first tick and right after each wrap, because frameIndex
                // returns to 0 only once it passes 120.
                if(frameIndex == 0){
                    onShowNextBtnListener.showNext()
                }
                frameIndex++
                if(frameIndex > frameMax)
                    frameIndex = 0
                postInvalidate()
            }
        }
    }

    fun stopPlay() {
        isAnimal = false
    }
}
