/*
 * Builds a row of code-entry boxes, one EditText per configured count, all styled from the same
 * XML attributes. The constructor reads every attribute once into read-only fields, recycles the
 * typed array, and then calls createEditTexts. For each box, createEditTexts applies text
 * defaults, builds layout params, installs the background and focus listener, and then sets
 * padding. Padding runs last because its fallback reads the background that has just been
 * installed.
 */
package com.beldera.security.vpn.widget.edit

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import vercode.VerCodeListeners
import vercode.CursorHelper
import vpn.settings.BranchViewStyleable
import xyz.security.vpn.android.metro.R

class VerCodeEditText : VerCodeListeners {

    /**
     * Number of boxes that createEditTexts builds. The default of 0, or any negative value, builds
     * none.
     */
    private val count: Int

    /**
     * Character limit applied to each box through a LengthFilter. It defaults to 1, so each box
     * holds a single character unless configured otherwise.
     */
    private val maxLength: Int

    /**
     * Backgrounds for unfocused and focused boxes. Either may be null, and the focus listener then
     * leaves the current background in place for that state.
     */
    private val normalBackground: Drawable?
    private val focusedBackground: Drawable?

    private val textSize: Float
    private val textColor: Int
    private val cursorDrawableRes: Int
    private val gravity: Int
    private val inputType: Int

    private val width: Int
    private val height: Int
    private val minWidth: Int
    private val minHeight: Int

    private val margin: Int
    private val leftMargin: Int
    private val topMargin: Int
    private val rightMargin: Int
    private val bottomMargin: Int

    /**
     * A value of -1, the default when the attribute is absent, marks padding as unset, and
     * setPadding then uses the per-side values instead.
     */
    private val padding: Int
    private val paddingLeft: Int
    private val paddingTop: Int
    private val paddingRight: Int
    private val paddingBottom: Int

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, BranchViewStyleable.attributes)
        count = typedArray.getInt(1, 0x00)
        maxLength = typedArray.getInt(12, 0x01)
        normalBackground = typedArray.getDrawable(15)
        focusedBackground = typedArray.getDrawable(3)
        textSize = typedArray.getDimensionPixelSize(23, 0x00).toFloat()
        textColor = typedArray.getColor(21, Color.BLACK)
        cursorDrawableRes = typedArray.getResourceId(22, -0x01)
        gravity = typedArray.getInt(4, Gravity.CENTER)
        inputType = typedArray.getInt(6, InputType.TYPE_CLASS_NUMBER)
        width = typedArray.getDimension(24, 0F).toInt()
        height = typedArray.getDimension(5, 0F).toInt()
        minWidth = typedArray.getDimensionPixelSize(14, 0x00)
        minHeight = typedArray.getDimensionPixelSize(13, 0x00)

        margin = typedArray.getDimension(7, 0F).toInt()
        leftMargin = typedArray.getDimension(9, 0F).toInt()
        topMargin = typedArray.getDimension(11, 0F).toInt()
        rightMargin = typedArray.getDimension(10, 0F).toInt()
        bottomMargin = typedArray.getDimension(8, 0F).toInt()

        padding = typedArray.getDimension(16, -1F).toInt()
        paddingLeft = typedArray.getDimension(18, -1F).toInt()
        paddingTop = typedArray.getDimension(20, -1F).toInt()
        paddingRight = typedArray.getDimension(19, -1F).toInt()
        paddingBottom = typedArray.getDimension(17, -1F).toInt()

        // enterFocus is read later in createEditTexts to decide whether the first box requests
        // focus.
        autoFocus = typedArray.getBoolean(0, true)
        enterFocus = typedArray.getBoolean(2, true)

        typedArray.recycle()

        createEditTexts()
    }

    /**
     * Builds a fresh params object for each box. A nonzero margin overrides all four per-side
     * margins, so margin=8 with leftMargin=20 gives 8 on every side. A width or height of 0 keeps
     * WRAP_CONTENT.
     */
    private fun getMarginLayoutParams(): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (margin != 0) {
            lp.leftMargin = margin
            lp.topMargin = margin
            lp.rightMargin = margin
            lp.bottomMargin = margin
        } else {
            lp.leftMargin = leftMargin
            lp.topMargin = topMargin
            lp.rightMargin = rightMargin
            lp.bottomMargin = bottomMargin
        }
        if (width != 0) {
            lp.width = width
        }
        if (height != 0) {
            lp.height = height
        }
        return lp
    }

    private fun setBackground(et: EditText) {
        // When the drawable for the new focus state is null, the lambda returns early, so neither
        // setBgRes nor onFocusGained runs for that change.
        et.setOnFocusChangeListener { v, hasFocus ->
            val background = if (hasFocus) focusedBackground else normalBackground
            background ?: return@setOnFocusChangeListener
            v.setBackgroundDrawable(background)
            setBgRes(R.drawable.custom_edittext_ver_code_bg_normal)
            if (hasFocus) onFocusGained(et)
        }
        // Sets the initial unfocused background, which setPadding then reads for its fallback.
        normalBackground?.let { et.setBackgroundDrawable(it) }
    }

    private fun setDefault(et: EditText) {
        et.maxLines = 1
        if (textSize != 0F) {
            et.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        et.setTextColor(textColor)

        if (cursorDrawableRes != -0x01) {
            CursorHelper.setTextCursorDrawable(et, cursorDrawableRes)
        }
        // Replaces any existing filters with only the length limit.
        et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        et.gravity = Gravity.CENTER
        et.minWidth = minWidth
        et.minHeight = minHeight
        et.gravity = gravity
        et.inputType = inputType
    }

    /**
     * An explicit padding value applies to all four sides. Otherwise, each side left at -1 takes
     * the matching side of the background's own padding. For example, paddingLeft=-1 and
     * paddingTop=6 with a background rect of (10,4,10,4) yield left 10 and top 6.
     */
    private fun setPadding(et: EditText) {
        if (padding != -0x01) {
            et.setPadding(padding, padding, padding, padding)
        } else {
            var left = paddingLeft
            var top = paddingTop
            var right = paddingRight
            var bottom = paddingBottom

            val background = et.background
            if (background != null) {
                // Sides without an explicit padding fall back to the background's own padding
                val rect = Rect()
                background.getPadding(rect)
                if (paddingLeft == -0x01) {
                    left = rect.left
                }
                if (paddingTop == -0x01) {
                    top = rect.top
                }
                if (paddingRight == -0x01) {
                    right = rect.right
                }
                if (paddingBottom == -0x01) {
                    bottom = rect.bottom
                }

                et.setPadding(left, top, right, bottom)
            }else{
                et.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

            }
        }
    }

    fun createEditTexts() {
        if (count > 0) {

            // The range 0..count-1 yields exactly count boxes, for example indices 0 to 3 when
            // count is 4.
            for (i in 0..count-1) {
                val et = EditText(context)
                if (i == 0 && enterFocus) {
                    et.requestFocus()
                }
                setDefault(et)
                val lp = getMarginLayoutParams()
                // setBackground must run before setPadding, because the padding fallback reads
                // et.background.
                setBackground(et)
                setPadding(et)

                // Each box is added with its own params object, so changing one box's params does
                // not affect the others.
                this.addView(et, lp)
            }

        }
    }

}
