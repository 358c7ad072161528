/*
 * Draws one line of text centred in the view and animates it with a mask. show reveals the text
 * from the centre outward, and dismiss erases it from both edges inward. Styling is read once at
 * construction and copied into a single TextPaint. show and dismiss set status, reset count and
 * start a coroutine that raises count and requests redraws, and onDraw sizes its erase rectangles
 * from those two fields. setText sets status back to 0, so the text is drawn whole.
 */
package com.beldera.security.vpn.view.welcome

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import app.common.CommonUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.LanguageManager
import vpn.settings.BranchViewStyleable
import xyz.security.vpn.android.metro.R

class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var textColor: Int = Color.WHITE
    private var textSize: Float = 0f
    private var text: String = ""
    private var bold: Boolean = true

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    init {
        // This 22.67dp default stays when there are no XML attributes. It must be set before
        // loadAttributes, which may overwrite it, and before initPaint, which copies it into the
        // paint.
        textSize = CommonUtils.dp2px(context, 22.67f)
        loadAttributes(context, attrs)
        initPaint()
    }

    /**
     * These hold cached text bounds, and 0 marks them stale. setText and show clear textWidth so
     * that onDraw measures new text once.
     */
    private var textWidth = 0F
    private var textHeight = 0F

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (textWidth == 0F) {
            val rect = Rect()
            paint.getTextBounds(text, 0, text.length, rect)
            textWidth = rect.width().toFloat()
            textHeight = rect.height().toFloat()
        }
        // The text and the erase rectangles share an offscreen layer, so DST_OUT removes only text
        // pixels.
        val layerId = canvas.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            paint,
            Canvas.ALL_SAVE_FLAG
        )
        canvas.save()
        // The baseline sits half the bounds height below the middle, which roughly centres the
        // measured glyph box.
        canvas.drawText(text, (width - textWidth) / 2, (height + textHeight) / 2, paint)
        // Status 2 erases the text from both edges inward, status 1 reveals it from the center outward
        if (status == 2) {
            paint.xfermode = xfermode
            // With width 400 and count 5 of 20, eachWidth is 50, so 0..50 and 350..400 are erased.
            // At count 20 the whole view is erased.
            val eachWidth = width / 2F * count / total
            canvas.drawRect(0F, 0F, eachWidth, height.toFloat(), paint)
            canvas.drawRect(width - eachWidth, 0F, width.toFloat(), height.toFloat(), paint)
            paint.xfermode = null
        } else if (status == 1) {
            paint.xfermode = xfermode
            // With width 400 and count 5, the rectangles cover 0..150 and 250..400, leaving
            // 150..250 visible. At count 0 everything is hidden, and at count 20 both rectangles
            // are empty.
            val eachWidth = width / 2F * count / total
            canvas.drawRect(0F, 0F, width / 2F - eachWidth, height.toFloat(), paint)
            canvas.drawRect(width / 2F + eachWidth, 0F, width.toFloat(), height.toFloat(), paint)
            paint.xfermode = null
        }
        canvas.restore()
        canvas.restoreToCount(layerId)
    }

    private var status = 0
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private val total = 20
    private val timeSleepMillis = 40L
    /**
     * This is checked before every frame, so after stopAnima no animation redraws again.
     */
    private var isAnimal = true

    /**
     * A null or empty str keeps the current text. Cancelling the old job stops it from also
     * raising count. There are 21 frames, 40ms apart, with count going from 0 to 20.
     */
    fun show(str: String? = null) {
        status = 1
        count = 0
        if (!TextUtils.isEmpty(str)) {
            text = str!!
        }
        textWidth = 0F
        animJob?.cancel()
        animJob = GlobalScope.launch {
            if (!isAnimal) return@launch
            postInvalidate()
            delay(timeSleepMillis)
            for (i in 0 until total) {
                count++
                if (!isAnimal) return@launch
                postInvalidate()
                delay(timeSleepMillis)
            }
        }
    }

    /**
     * This uses the same 21-frame schedule as show but with status 2, and the text and cached
     * bounds are left unchanged.
     */
    fun dismiss() {
        status = 2
        count = 0
        animJob?.cancel()
        animJob = GlobalScope.launch {
            if (!isAnimal) return@launch
            postInvalidate()
            delay(timeSleepMillis)
            for (i in 0 until total) {
                count++
                if (!isAnimal) return@launch
                postInvalidate()
                delay(timeSleepMillis)
            }
        }
    }

    private var count = 0
    private var animJob: Job? = null


    fun setText(contentResId: Int) {
        var newText = resources.getString(contentResId)
        if (newText != text) {
            textWidth = 0F
            text = newText
        }
        status = 0
        invalidate()
    }


    fun setText(newText: String) {
        if (newText != text) {
            textWidth = 0F
            text = newText
        }
        status = 0
        invalidate()
    }

    fun stopAnima() {
        isAnimal = false
    }

    /**
     * Attribute indices are 0 for size, 1 for colour, 2 for text and 3 for bold.
     */
    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        val attributes =
            context.theme.obtainStyledAttributes(attrs, BranchViewStyleable.styleable, 0, 0)

        textColor = attributes.getColor(1, Color.WHITE)
        bold = attributes.getBoolean(3, true)
        textSize =
            attributes.getDimension(0, CommonUtils.dp2px(context, 22.67f))
        // For these languages the size is replaced even if the XML set one.
        var language = LanguageManager.getAppCurrentUsedLanguageStr()
        when (language) {
            "fr" -> {
                textSize = CommonUtils.dp2px(context, 20F)
            }
            "pt" -> {
                textSize = CommonUtils.dp2px(context, 20F)
            }
            "es" -> {
                textSize = CommonUtils.dp2px(context, 20F)
            }
            "ru" -> {
                textSize = CommonUtils.dp2px(context, 18.50F)
            }
        }
        text = attributes.getString(2)
            ?: resources.getString(R.string.subscribe_introduce_1)
        attributes.recycle()
    }

    /**
     * This runs only at construction, so later field changes never reach the paint.
     */
    private fun initPaint() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        paint.textSize = textSize
        if (bold) {
            paint.typeface = Typeface.DEFAULT_BOLD
        }
        paint.color = textColor
    }

    companion object
}
