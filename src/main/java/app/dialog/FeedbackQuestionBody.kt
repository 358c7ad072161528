/*
 * Shows a bottom-sheet body with four choice options and a free-text field, and calls
 * `onSubmitClick` with the dialog when the user submits. `init` collects the views and handles
 * touch scrolling in the field. It also sizes the sheet's peek height, grows that height while the
 * soft keyboard is up, and lets the dialog close the keyboard first. `updateContent` installs the
 * option, text, focus and submit listeners, which share `selectedIndex` to decide whether submit
 * is enabled. Those listeners use the views that `init` assigns, so `init` must run first.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.common.CommonUtils
import app.common.SoftKeyboardWatcher
import bottomdialog.BottomDialog
import base.BaseBottomDialogFragment
import binding.PropertyBinder
import logging.Logger
import xyz.security.vpn.android.metro.R

class FeedbackQuestionBody(ob: CharSequence? = null) : BaseBottomDialogFragment() {

    var ob by PropertyBinder.listenToUpdate<_, CharSequence?>(ob, this, 1)

    /**
     * Called by the submit button with the hosting dialog; while null, tapping submit does
     * nothing.
     */
    var onSubmitClick by PropertyBinder.listenToUpdate<_, ((BottomDialog) -> Unit)?>(null, this, 4)

    override val layoutRes: Int
        get() = R.layout.bottom_dialog_build_question_body_bad


    /**
     * Filled in `init` in the order tv1 to tv4; a view's position here becomes `selectedIndex`,
     * and the last entry is the option that needs written text.
     */
    private val optionViews = ArrayList<TextView>()

    private lateinit var tvCount: TextView
    private lateinit var tvSubmit: TextView
    private lateinit var etfeedback: EditText

    override fun init(view: View) {
        val tv1 = view.findViewById<TextView>(R.id.tv1)
        val tv2 = view.findViewById<TextView>(R.id.tv2)
        val tv3 = view.findViewById<TextView>(R.id.tv3)
        val tv4 = view.findViewById<TextView>(R.id.tv4)
        optionViews.add(tv1)
        optionViews.add(tv2)
        optionViews.add(tv3)
        optionViews.add(tv4)

        tvCount = view.findViewById(R.id.tv_count)
        tvSubmit = view.findViewById(R.id.tv_submit)
        etfeedback = view.findViewById(R.id.ev_feedback_suggestion)
        // While the text can scroll, keep the parent from taking over the touch
        etfeedback.setOnTouchListener { v, event ->
            if (v.id == R.id.ev_feedback_suggestion) {
                // True whenever the text overflows the field, up or down.
                val flag = isScrollable(etfeedback)
                if (flag) {
                    // Keeps the parent from stealing the gesture so the field scrolls its own
                    // text; on ACTION_UP the parent gets later gestures again.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event?.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the event itself, for cursor
            // placement and scrolling.
            false
        }
        var navH = dialog.getNavigationBarHeight()
        Logger.e("navHeight:${navH}")

        // 360dp in pixels, e.g. 1080 px at density 3, so the initial peek is 1080 + navH, set only
        // when navH is positive.
        val height = CommonUtils.instance.dpToPxFloat(view.context, 360.toFloat()).toInt()
       // 底部抽屉初始高度设置
        if (navH > 0) dialog.updatePeekHeight(height + navH)

        // Keyboard shown: peek becomes height + keyboardHeight + navH, e.g. 1080 + 800 + 126 =
        // 2006. Hidden: back to height + navH. `isOpen` records which happened last.
        SoftKeyboardWatcher.setListener(
            dialog.findViewById(R.id.root),
            object : SoftKeyboardWatcher.SoftKeyboardChangeListener {
                override fun keyBoardHide(keyboardHeight: Int) {
                    dialog.updatePeekHeight(height + navH, true)
                    isOpen = false

                }

                override fun keyBoardShow(keyboardHeight: Int) {
                    dialog.updatePeekHeight(height + keyboardHeight + navH, true)
                    isOpen = true
                }
            })
        // Answers true only when the keyboard was open and has just been hidden, otherwise false.
        dialog.softKeyBoardShowListener=object : BottomDialog.SoftKeyBoardShowListener{
            override fun isShow(): Boolean {
                if(isOpen){
                  val inputMethodManager= contentView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(etfeedback.windowToken, 0)
                    return true
                }
                return  false
            }
        }
    }

    /**
     * -1 means no option chosen; otherwise an index into `optionViews`.
     */
    var selectedIndex = -1
    /**
     * Written by the keyboard listener in `init` and read by the dialog's `isShow` check.
     */
    private var isOpen = false

    override fun updateContent(code: Int, value: Any?) {
        Logger.e(">>>>>>>>>>>>>>>点击了选项初始化")
        optionViews.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                // Tapping the already selected option changes nothing; otherwise every other
                // option is cleared, so at most one stays selected.
                if (it.isSelected) {
                    return@setOnClickListener
                }
                optionViews.forEach { it1 -> if (it1.isSelected) it1.isSelected = false }
                it.isSelected = true
                // The last option needs non-blank text before submit is enabled, so the field gets
                // focus and the keyboard opens; any other option enables submit at once.
                if (index == optionViews.lastIndex) {
                    tvSubmit.isEnabled = etfeedback.text.trim().isNotEmpty()

                    etfeedback.requestFocus()
                    val inputMethodManager= contentView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(etfeedback, 0)

                } else {
                    tvSubmit.isEnabled = true
                }
                selectedIndex = index

            }
        }
        // Records that the counter was turned red, so the normal colour is restored only once,
        // when the length falls back below 200.
        var needResume = false
        etfeedback.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Counts trimmed text, so "  ab " shows 2/200, and whitespace-only input counts as
                // no text: submit then stays enabled only for an option other than the last.
                var length = s.toString().trim().length
                if (length > 0) {
                    if (tvCount.visibility != View.VISIBLE) {
                        tvCount.visibility = View.VISIBLE
                    }
                } else {
                    if (tvCount.visibility == View.VISIBLE) {
                        tvCount.visibility = View.GONE
                    }
                }
                tvCount.text = "$length/200"
                // Examples: option 0 with empty text gives enabled; last option with empty text
                // gives disabled; no option with empty text gives disabled.
                tvSubmit.isEnabled = length > 0 || (selectedIndex != -1 && selectedIndex != optionViews.lastIndex)
                // Reaching 200 trimmed characters only turns the counter red; this code does not
                // block further input.
                if (length >= 200) {
                    tvCount.setTextColor(Color.RED)
                    needResume = true
                } else {
                    if (needResume) {
                        needResume = false
                        tvCount.setTextColor(Color.parseColor("#AEBEDD"))
                    }
                }
            }
        })
        // Focusing the field with nothing chosen selects the last option, so the text is treated
        // as that choice.
        etfeedback.setOnFocusChangeListener { v, hasFocus ->
            if( hasFocus && selectedIndex==-1){
                selectedIndex=optionViews.lastIndex
                optionViews.last().isSelected=true
            }
        }
        // Checks the enabled state again before calling back with the dialog.
        tvSubmit.setOnClickListener {
            if(tvSubmit.isEnabled)
            onSubmitClick?.invoke(dialog)
        }


    }

    fun isScrollable(editText: EditText): Boolean {
        // -1 checks upward and 1 downward; either direction counts as scrollable.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(
            1
        )
    }
}
