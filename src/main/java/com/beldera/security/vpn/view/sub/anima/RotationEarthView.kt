/*
 * Draws a spinning-globe effect: a world map bitmap slides sideways behind an earth-shaped mask,
 * and the two are blended in an offscreen layer with DST_IN. startPlay runs a coroutine that steps
 * offset every 100 ms and posts a redraw, and onDraw turns offset into a horizontal shift of the
 * map. The playing flag is shared by startPlay, stopPlay and that coroutine, and decides whether
 * the loop keeps going.
 */
package com.beldera.security.vpn.view.sub.anima

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import app.common.CommonUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.security.vpn.android.metro.R

class RotationEarthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var earthMask: Bitmap?=null
    private var worldMap:Bitmap?=null
    private var worldMapWidth:Int = 0

    private var offset=0

    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        initPaint()
    }

    private fun initPaint(){
        // The software layer type makes the saveLayer and Porter-Duff blending in onDraw run on
        // the CPU.
        setLayerType(LAYER_TYPE_SOFTWARE,null)
        paint.apply {
            this.style=Paint.Style.FILL
            this.isDither=true
            this.isFilterBitmap=true
        }
    }

    private var playing:Boolean=true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint, (Canvas.ALL_SAVE_FLAG))
        canvas.save()
        if(earthMask==null)
            // Both bitmaps are built on the first draw, when width and height are known, and are
            // reused after that.
            earthMask=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,R.mipmap.earth_mask),width,height,true)
        if(worldMap==null){
            val bitmapOld = BitmapFactory.decodeResource(resources, R.mipmap.world_map)
            // Scales the map to the view height while keeping its aspect ratio: a 1000x500 source
            // in a 200-pixel-high view becomes 400 wide.
            worldMapWidth = bitmapOld.width * height / bitmapOld.height
            worldMap =
                Bitmap.createScaledBitmap(bitmapOld, worldMapWidth, height, true)
        }
        canvas.drawBitmap(earthMask!!,0f,0f,paint)
        // Scroll the world map and keep only the part inside the earth mask
        val translate = (worldMapWidth - width) * (offset) / maxOffset
        // With a 400-wide map, a 200-wide view and offset 10, the map moves left by 200 * 10 / 20
        // = 100 pixels, and offset 20 lines its right edge up with the view's right edge.
        canvas.translate(-translate,0f)
        paint.xfermode=xfermode
        canvas.drawBitmap(worldMap!!,0f,0f,paint)
        paint.xfermode=null
        canvas.restore()
        canvas.restoreToCount(layerId)
    }

    private val maxOffset=20f

    fun startPlay(){
        playing=true
        GlobalScope.launch {
            delay(100)
            // stopPlay clears playing, and a later startPlay sets it again to resume the
            // animation.
            if(!playing)return@launch
            this@RotationEarthView.postInvalidate()
            delay(100)
            while (true){
                offset+=1
                // offset runs from 0 through 20 and then wraps, so one sweep takes 21 ticks, about
                // 2.1 seconds.
                if(offset>maxOffset) offset=0
                if(!playing)break
                this@RotationEarthView.postInvalidate()

                delay(100)
            }
        }
    }

    fun stopPlay(){
        playing=false
    }


    private val cornerRadius=CommonUtils.dp2px(context,8f)

}
