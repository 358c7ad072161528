/*
 * Shows a feedback form in a bottom sheet with four choice views, the last of which stands for
 * free text typed into the input, plus a character counter and a submit button. bindViews finds
 * the views, sets the sheet's peek height and follows the soft keyboard. onMessage then attaches
 * the click, text and focus listeners. selectedIndex and the trimmed input length together decide
 * whether submit is enabled, and the choice handler, text watcher and focus handler each update
 * that state. Submitting hands the sheet to the onSubmit callback, which decides what happens
 * next.
 */
package app.cardform

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.ads.AppUtils
import app.ads.KeyboardListener
import app.dialog.BaseDialog
import logging.Logger
import app.observable.observableProperty
import app.sheet.BottomSheetDialog
import app.text.StringDecoder2
import xyz.security.vpn.android.metro.R

class FeedbackDialog(initialContent: CharSequence? = null) : BaseDialog() {

    override val layoutId = R.layout.b4

    var content by observableProperty<CharSequence?>(initialContent, this, 1)

    // 提交点击事件由外部直接处理
    var onSubmit by observableProperty<((BottomSheetDialog) -> Unit)?>(null, this, 4)

    /**
     * Filled in layout order by bindViews. The last entry is the free-text choice, so the code
     * compares indexes against options.lastIndex.
     */
    private val options = mutableListOf<TextView>()
    private lateinit var counter: TextView
    private lateinit var submitButton: TextView
    private lateinit var input: EditText
    /**
     * -1 means nothing is chosen; any other value is an index into options. Only this class
     * changes it.
     */
    var selectedIndex = -1
        private set
    /**
     * Set by the keyboard listener in bindViews and read by the sheet's keyboard callback.
     */
    private var keyboardShown = false
    override fun bindViews(view: View) {
        val option1 = view.findViewById<TextView>(R.id.a35)
        val option2 = view.findViewById<TextView>(R.id.a36)
        val option3 = view.findViewById<TextView>(R.id.a37)
        val option4 = view.findViewById<TextView>(R.id.a38)
        options.add(option1)
        options.add(option2)
        options.add(option3)
        options.add(option4)
        counter = view.findViewById(R.id.a4j)
        submitButton = view.findViewById(R.id.a7r)
        input = view.findViewById(R.id.ii)
        // While the input has text to scroll, the parent is asked not to intercept touches, so a
        // drag scrolls the text instead of the sheet. The request is dropped on ACTION_UP.
        // Returning false lets the EditText still handle the event itself.
        input.setOnTouchListener { v, event ->
            if (v.id == R.id.ii) {
                if (isScrollable(input)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event?.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            return@setOnTouchListener false
        }
        val navHeight: Int = sheet.navigationBarHeight
        Logger.log("navHeight:$navHeight")
        val context = view.context
        // The base peek height is 360 dp. The navigation bar height is added on top only when it
        // is positive, so the content is not covered by the bar.
        val pixelsWithOffset1 = AppUtils.dpToPxWithOffset(context, 360f)
        val height1 = pixelsWithOffset1.toInt()
        if (navHeight > 0) {
            sheet.setPeekHeight(height1 + navHeight)
        } else {
            sheet.setPeekHeight(height1)
        }
        // While the keyboard is open, the peek height grows by the keyboard height. When the
        // keyboard closes, it goes back to base plus navigation bar. Both changes pass true as the
        // second argument.
        KeyboardListener.attach(sheet.findViewById(R.id.x_), object : KeyboardListener.KeyboardChangeListener {
            override fun onKeyboardClosed(height: Int) {
                sheet.setPeekHeight(height1 + navHeight, true)
                keyboardShown = false
            }
            override fun onKeyboardOpened(height: Int) {
                sheet.setPeekHeight(height1 + height + navHeight, true)
                keyboardShown = true
            }
        })
        // When the sheet asks, an open keyboard is hidden and true is reported. False means no
        // keyboard was open and nothing was done.
        sheet.keyboardListener = object : BottomSheetDialog.OnSoftKeyboardShowListener {
            override fun isKeyboardShowing(): Boolean {
                if (keyboardShown) {
                    hideSoftKeyboard()
                    return true
                }
                return false
            }
        }
    }

    private fun hideSoftKeyboard() {
        val context = rootView.context
        val inputMethodManager = context.getSystemService(StringDecoder2.decode(-21322361911119L)) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
    }
    override fun onMessage(type: Int, data: Any?) {
        Logger.log(StringDecoder2.decode(-19454051137359L))
        // Each option reports its own index, so onOptionClick can tell the free-text option apart
        // from the preset ones.
        for ((index, option) in options.withIndex())
            option.setOnClickListener { view -> onOptionClick(index, view) }
        // 计数是否已标红
        var isErrorState = false
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // The count ignores leading and trailing spaces, so "  ab " counts as 2. Blank
                // input hides the counter and, unless a preset option is chosen, disables submit.
                val length = s.toString().trim().length
                if (length > 0) {
                    if (counter.visibility != View.VISIBLE) {
                        counter.visibility = View.VISIBLE
                    }
                } else {
                    if (counter.visibility == View.VISIBLE) {
                        counter.visibility = View.GONE
                    }
                }
                // The counter shows the trimmed length, for example "12/200". The text is updated
                // even while the counter is hidden.
                counter.text = "$length/200"
                submitButton.isEnabled = length > 0 || selectedIndex in 0 until options.lastIndex
                // Red is set at 200 or more. The normal colour is restored only on the first
                // change back below 200, which isErrorState tracks. For example, 200 turns the
                // counter red, 199 then restores the colour, and 150 after that leaves it alone.
                if (length >= 200) {
                    counter.setTextColor(Color.RED)
                    isErrorState = true
                } else if (isErrorState) {
                    counter.setTextColor(Color.parseColor(StringDecoder2.decode(-31793492178767L)))
                    isErrorState = false
                }
            }
        })
        input.setOnFocusChangeListener { view, hasFocus -> onInputFocusChange(view, hasFocus) }
        submitButton.setOnClickListener { view -> onSubmitClick(view) }
    }

    /**
     * Clicking the already chosen option does nothing. Otherwise every option is cleared and this
     * one is selected. The free-text choice enables submit only when the trimmed input is
     * non-blank, and it moves focus and the keyboard to the input. Any preset choice enables
     * submit at once.
     */
    private fun onOptionClick(index: Int, view: View) {
        if (view.isSelected) {
            return
        }
        for (option in options) {
            if (option.isSelected) {
                option.isSelected = false
            }
        }
        view.isSelected = true
        if (index == options.lastIndex) {
            submitButton.isEnabled = input.text.trim().isNotEmpty()
            input.requestFocus()
            val context = rootView.context
            val inputMethodManager = context.getSystemService(StringDecoder2.decode(-19999511983951L)) as InputMethodManager
            inputMethodManager.showSoftInput(input, 0)
        } else {
            submitButton.isEnabled = true
        }
        selectedIndex = index
    }
    /**
     * True if the text can scroll up or down, meaning it overflows the input's visible area.
     */
    fun isScrollable(editText: EditText): Boolean {
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1)
    }
    /**
     * Focusing the input with nothing chosen marks the free-text option as chosen, so typed text
     * counts as that choice. An existing choice is left as it is.
     */
    private fun onInputFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && selectedIndex == -1) {
            selectedIndex = options.lastIndex
            options[options.lastIndex].isSelected = true
        }
    }

    /**
     * Checks isEnabled again before calling onSubmit with the sheet. Nothing happens if no
     * callback is set.
     */
    private fun onSubmitClick(view: View) {
        if (submitButton.isEnabled) {
            onSubmit?.invoke(sheet)
        }
    }
}
