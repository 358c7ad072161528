/*
 * Decodes a drawable resource, copies it onto a new ARGB_8888 bitmap of the same size, and draws
 * one line of white text centred on it. Each call overwrites the singleton's shared fields, so
 * outputBitmap and the size fields keep the values from the latest call.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.beldera.security.vpn.data.VpnDataStore

/**
 * 向Bitmap上绘制文本
 */
object BitmapTextDrawer {
    private var textSize: Float = 38f
    private var padding = 15f
    private var textColor: Int = Color.WHITE
    private var textOffset = 0f
    private var bitmapPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bitmapWidth: Int = 0
    private var bitmapHeight = 0
    private var outputBitmap: Bitmap? = null

    fun drawTextToBitmap(rawId: Int, text: String): Bitmap? {
        val bitmap = BitmapFactory.decodeResource(VpnDataStore.instance.context.resources, rawId)
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        outputBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outputBitmap!!)

        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)

        textPaint?.color = textColor
        textPaint?.textSize = CommonUtils.instance.dp2px(VpnDataStore.instance.context, 10f)
        textPaint?.style = Paint.Style.FILL_AND_STROKE
        val textBounds = Rect()
        textPaint?.getTextBounds(text, 0, text.length, textBounds)
        // Integer division does the horizontal centring. For example, a 100 px wide bitmap with 30
        // px wide text starts at 50 - 15 = 35.
        val textStartX: Float = (bitmapWidth / 2 - textBounds.width() / 2).toFloat()
        // The baseline sits half the text height below the vertical centre, shifted by textOffset,
        // which stays 0 in this code.
        val textStartY = (bitmapHeight / 2 + textOffset + textBounds.height() / 2).toFloat()
        canvas.drawText(text, textStartX, textStartY, textPaint!!)

        canvas.save()
        canvas.restore()
        return outputBitmap
    }
}
