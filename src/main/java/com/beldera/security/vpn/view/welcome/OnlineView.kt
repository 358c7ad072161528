/*
 * Draws the online image and slides a green light image across it. The SRC_ATOP mode in an
 * offscreen layer keeps the light only where the online image has pixels. startPlay resets
 * progress to -2 and launches a coroutine that raises it every 50 ms and posts redraws until it
 * passes 20 or stopPlay clears playing. Both bitmaps are decoded on the first draw.
 */
package com.beldera.security.vpn.view.welcome

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class OnlineView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0) : View(context, attrs, defStyleAttr) {
    private var onlineBitmap: Bitmap?=null
    private var greenLightBitmap: Bitmap? = null
    private var progress:Int = 0
    private val progressMax:Float
    private var bitmapWidth:Int = 0
    private var playing:Boolean = false
    private val xfermode:Xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        initPaint()
        progressMax =20f
        // init only sets the start state; nothing moves until startPlay is called.
        progress = -2
        playing = true

    }



    private fun initPaint() {
        setLayerType(LAYER_TYPE_SOFTWARE,null)
        paint.style = Paint.Style.FILL
        paint.isDither = true
        paint.isFilterBitmap = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(onlineBitmap==null) {
            onlineBitmap = BitmapFactory.decodeResource(resources, R.mipmap.online)
            bitmapWidth = onlineBitmap!!.width
        }
        if(greenLightBitmap==null){
            greenLightBitmap = BitmapFactory.decodeResource(resources, R.mipmap.green_light)
        }
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
        canvas.save()
        canvas.drawBitmap(onlineBitmap!!, 0f,0f,paint)
        paint.xfermode = xfermode
        // x = bitmapWidth * progress / 20, e.g. a 200 px image gives -20 at progress -2, so the
        // sweep starts just left of the image, and 200 at progress 20.
        canvas.drawBitmap(greenLightBitmap!!, (bitmapWidth * progress / progressMax), 0f,paint)
        paint.xfermode = null
        canvas.restore()
        canvas.restoreToCount(saveCount)
    }

    fun startPlay(){
        progress = -2
        playing = true
        // Each call launches its own loop, and all loops share the same playing and progress
        // fields.
        GlobalScope.launch {
            delay(100)
            // The last redraw is posted at progress 20; progress then becomes 21 and the loop
            // ends.
            while (playing && progress<=progressMax){
                postInvalidate()
                delay(50)
                progress ++
            }
        }
    }

    fun stopPlay(){
        // A later startPlay sets playing back to true and resets progress, so the sweep plays again.
        playing = false
    }
}
