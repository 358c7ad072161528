/*
 * Draws a text string centred on a copy of a drawable resource and returns the new bitmap.
 * drawTextOnImage decodes the resource through the app context from VpnRepository. It stores the
 * copy and its size in the shared object fields, then paints the text using textPaint and
 * textColor.
 */
package app.ads

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.beldera.security.vpn.data.VpnRepository

object TextBitmapRenderer {
    var bitmap: Bitmap? = null
    var textSize: Float = 38f
    var verticalOffset: Float = 0f
    var textOffset: Float = 15f
    var bitmapWidth = 0
    var bitmapHeight = 0
    var textColor = Color.WHITE //글자 색상설정
    var bitmapPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    var textPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 이미지 리소스와 글자 string을 받아서 글자가 입혀진 이미지를 리턴한다.
     */
    fun drawTextOnImage(imgId: Int, text: String): Bitmap? {
        //imgId 리소스에서 배경 이미지를 가져온다.
        val repo = VpnRepository
        val ctx = repo.getAppContext()
        val resources = ctx.resources
        val backgroundImg = BitmapFactory.decodeResource(resources, imgId)
        // These fields, and bitmap, are overwritten on every call, so each result replaces the
        // previous one held by the object.
        bitmapWidth = backgroundImg.width
        bitmapHeight = backgroundImg.height

        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap!!)
        bitmapCanvas.drawBitmap(backgroundImg, 0f, 0f, bitmapPaint) //비트맵 이미지를 그려준다.
        textPaint?.color = textColor
        // The size comes from 10 dp converted by AppUtils.dpToPx, not from the textSize field.
        textPaint?.textSize = AppUtils.dpToPx(repo.getAppContext(), 10f)
        textPaint?.style = Paint.Style.FILL_AND_STROKE
        val targetRect = Rect()
        val textSlice = text.substring(0, text.length)
        textPaint?.getTextBounds(textSlice, 0, textSlice.length, targetRect)
        // x is half the bitmap width minus half the text width, so a 200 px bitmap with 80 px text
        // gives 60. y is the midpoint plus verticalOffset plus half the text height, because
        // drawText places the baseline. For example, a height of 100 and text 20 px tall gives 60.
        val x = (bitmapWidth / 2 - targetRect.width() / 2).toFloat()
        val y = bitmapHeight / 2 + verticalOffset + targetRect.height() / 2
        bitmapCanvas.drawText(textSlice, x, y, textPaint!!)
        bitmapCanvas.save()
        bitmapCanvas.restore()
        return bitmap
    }
}
