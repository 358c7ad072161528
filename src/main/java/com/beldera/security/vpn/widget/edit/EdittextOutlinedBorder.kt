/*
 * A compound input field that inflates custom_edittext_layout into a vertical LinearLayout and
 * then controls its FixedEditText, error label and icons, looking each child up by ID on every
 * call. When attrs is non-null, construction reads styled attributes for texts, colours, input
 * limits and icon visibility, applies them through the setters below, and recycles the TypedArray.
 * Tapping the right icon switches the edit text between visible and hidden password input, and
 * passwordVisible tracks which state is current. Callers read the text through getTextValue, set
 * it with setTextValue, and show or hide the error label with setIsErrorEnable.
 */
package com.beldera.security.vpn.widget.edit

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import vpn.settings.BranchViewStyleable
import androidx.core.content.ContextCompat

import xyz.security.vpn.android.metro.R

class EdittextOutlinedBorder @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
                                                       defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    //正常状态时的边框颜色
    private var normalBorderColor = ContextCompat.getColor(context,R.color.ah)

    //错误状态时的边框颜色
    private var errorBorderColor = ContextCompat.getColor(context,R.color.al)

    //边框样式
    private var borderMode = 1

    /** 标识是否可以可见 **/
    private var passwordVisible: Boolean = true

    init {
        // attachToRoot is true, so the layout's views become children of this view. Every
        // findViewById below depends on that, so inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.custom_edittext_layout, this, true)
        orientation = VERTICAL
        // Without attrs, this whole block is skipped, including the icon click listener. Inside
        // apply, this refers to the AttributeSet, which is why the listener names the outer view
        // explicitly.
        attrs?.apply {
            val typedArray: TypedArray = context.obtainStyledAttributes(this, BranchViewStyleable.EdittextOutlinedBorder, 0, 0)
            // Missing text attributes fall back to the app_name string, and setHintTexts compares
            // against that same string to decide whether a fixed text was given.
            val hintText: CharSequence = resources.getText(typedArray.getResourceId(7,me.jessyan.autosize.R.string.app_name))
            val fixText: CharSequence = resources.getText(typedArray.getResourceId(4,me.jessyan.autosize.R.string.app_name))
            val errorMessageDisplay = typedArray.getBoolean(23, false)
            val inputType = typedArray.getInt(0, 0)
            val maxLines = typedArray.getInt(13, 1)
            val minLines = typedArray.getInt(14, 1)
            // When the attribute is absent, the field is capped at 99 characters through the
            // LengthFilter set in configureInput.
            val maxLength = typedArray.getInt(12, 99)
            val hintColor = typedArray.getColor(6, ContextCompat.getColor(context, R.color.ah))
            val fixColor = typedArray.getColor(8, ContextCompat.getColor(context, R.color.ah))
            val errorLabelColor = typedArray.getColor(10, ContextCompat.getColor(context, R.color.s1))
            val rightIconDisplay = typedArray.getBoolean(18, true)
            val rightIcon = typedArray.getResourceId(16, R.drawable.g0)
            val rightClearIconDisplay = typedArray.getBoolean(17, false)
            val rightIconClearDisplay = typedArray.getBoolean(15, false)
            normalBorderColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.ah))
            errorBorderColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.al))
            borderMode = typedArray.getInt(3, 1)

            setHintTexts(hintText as String, fixText as String, hintColor)
            setIsErrorEnable(errorMessageDisplay)
            configureInput(inputType, maxLines, minLines, maxLength)
            setEditTextColor(hintColor)
            setErrorTextBackGroundColor(errorLabelColor)
            setEditTextHintColor(fixColor)
            setRightIconVisible(rightClearIconDisplay)
            setRightClearIconVisible(rightIconClearDisplay)
            if(!rightIconDisplay) findViewById<ImageView>(R.id.iv_left_icon).visibility = View.GONE
            setRightIcon(rightIcon)

            // Every attribute read must happen before recycle, because a recycled TypedArray must
            // not be read again.
            typedArray.recycle()
            findViewById<ImageView>(R.id.iv_right_icon).setOnClickListener {
                this@EdittextOutlinedBorder.togglePasswordVisibility()
            }

            // Password input types can switch a TextView to a monospace typeface, so the default
            // typeface is set again here.
            findViewById<FixedEditText>(R.id.editText).setTypeface(Typeface.DEFAULT)

        }
    }

    /**
     * Reads the current content on each access, and toString means the result is a String rather
     * than an Editable.
     */
    val getTextValue: String
        get() = findViewById<FixedEditText>(R.id.editText).getText().toString()

    val text: TextView
        get() = findViewById<TextView>(R.id.editText)

    val labelError: TextView
        get() = findViewById<TextView>(R.id.label_error)


    private fun setBackgroundBorderErrorColor(colorID: Int) {
    }

    /**
     * A null value leaves the current text untouched. Otherwise the cursor moves to the end, so
     * for "abc" the selection lands at 3.
     */
    fun setTextValue(value: String?) {
        if (value != null) {
            findViewById<FixedEditText>(R.id.editText).setText(value)
            findViewById<FixedEditText>(R.id.editText).setSelection(value.length)
        }
    }

    private fun setEditTextColor(colorID: Int) {
        findViewById<FixedEditText>(R.id.editText).setTextColor(colorID)
    }

    private fun setEditTextHintColor(colorID: Int) {
        findViewById<FixedEditText>(R.id.editText).setHintTextColor(colorID)
    }

    private fun setErrorTextBackGroundColor(colorID: Int) {
        val labelError = findViewById<TextView>(R.id.label_error)

        labelError.setBackgroundColor(colorID)
    }

    private fun setRightIcon(rightIcon: Int) {
        findViewById<ImageView>(R.id.iv_right_icon).setImageResource(rightIcon)
    }


    fun setRightClearIconVisible(rightIconVisible: Boolean) {
        findViewById<View>(R.id.iv_right_clear).visibility = if (rightIconVisible) VISIBLE else GONE
    }

    private fun setRightIconVisible(rightIconVisible: Boolean) {
        findViewById<View>(R.id.iv_right_icon).visibility = if (rightIconVisible) VISIBLE else GONE
    }

    private fun setTextStyle(textStyle: Typeface) {
        findViewById<FixedEditText>(R.id.editText).setTypeface(textStyle)
        findViewById<TextView>(R.id.label_error).setTypeface(textStyle)
    }

    /** 密码可见与不可见切换 **/
    fun togglePasswordVisibility() {
        // Because passwordVisible starts as true, the first tap switches to visible-password input
        // with icon g1, and the second tap switches back to hidden input with g0.
        if (passwordVisible) {
            findViewById<FixedEditText>(R.id.editText).setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            findViewById<ImageView>(R.id.iv_right_icon).setImageResource(R.drawable.g1)
        } else {
            findViewById<FixedEditText>(R.id.editText).setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            findViewById<ImageView>(R.id.iv_right_icon).setImageResource(R.drawable.g0)
        }
        // The flag flips only after the input type and icon have been set, so it always names the
        // action the next tap will take.
        passwordVisible = !passwordVisible

        // Resets the typeface for the same reason as at construction, since the input type has
        // just changed.
        findViewById<FixedEditText>(R.id.editText).setTypeface(Typeface.DEFAULT)
    }

    /**
     * The filters array is replaced, not extended, so any earlier filter is dropped. With
     * maxLength 10, typing or pasting beyond 10 characters is truncated.
     */
    fun configureInput(inputType: Int, maxLine: Int, minLine: Int, maxLength: Int) {
        findViewById<FixedEditText>(R.id.editText).setInputType(inputType)
        findViewById<FixedEditText>(R.id.editText).setMaxLines(maxLine)
        findViewById<FixedEditText>(R.id.editText).setMinLines(minLine)
        // Text is always anchored top-start, whatever gravity the layout set, which matters when
        // minLines is greater than 1.
        findViewById<FixedEditText>(R.id.editText).setGravity(Gravity.TOP or Gravity.START)
        findViewById<FixedEditText>(R.id.editText).setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
    }

    fun setHintTexts(hint: String?, fix: String?, colorID: Int) {
        // The fallback string marks "no fixed text". Any other value goes to FixedEditText as a
        // fixed text in colorID alongside the hint, while the fallback value sets only an ordinary
        // hint.
        if(fix!=resources.getString(me.jessyan.autosize.R.string.app_name)){
            findViewById<FixedEditText>(R.id.editText).setFixedTextColor(fix, colorID)
            findViewById<FixedEditText>(R.id.editText).setFixedText(fix, hint)
        }else{
            findViewById<FixedEditText>(R.id.editText).hint = hint
        }
    }


    /**
     * isNormal matters only when enable is false.
     */
    fun setIsErrorEnable(enable: Boolean, isNormal: Boolean = false) {
        if (enable) {
            setBackgroundBorderErrorColor(errorBorderColor)
            findViewById<TextView>(R.id.label_error).visibility = View.VISIBLE
        } else {
            setBackgroundBorderErrorColor(normalBorderColor)
            // With isNormal the label collapses (GONE); otherwise it stays INVISIBLE and keeps
            // its space, so the layout doesn't shift when an error appears.
            findViewById<TextView>(R.id.label_error).visibility = if (isNormal) View.GONE else View.INVISIBLE
        }
    }

}
