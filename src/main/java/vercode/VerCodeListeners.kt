package vercode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

/**
 * Row of one-character boxes for a verification code: typing fills the boxes in turn, delete
 * steps back, and the listener hears the whole code once every box is filled.
 */
abstract class VerCodeListeners @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnCompleteListener {
        fun onComplete(content: Editable?, text: String?)
    }

    private var onCompleteListener: OnCompleteListener? = null

    /** Whether a filled box moves the cursor on to the next one. */
    protected var autoFocus = true

    /** Whether the first box takes the cursor when the row is built. */
    protected var enterFocus = true

    private val boxes: List<EditText>
        get() = (0 until childCount).mapNotNull { getChildAt(it) as? EditText }

    fun setOnCompleteListener(listener: OnCompleteListener?) {
        onCompleteListener = listener
    }

    /** Empties every box and puts the cursor back in the first. */
    fun clear() {
        boxes.forEach { it.text = null }
        boxes.firstOrNull()?.requestFocus()
    }

    /** Gives every box the background drawable res. */
    fun setBgRes(res: Int) {
        boxes.forEach { it.setBackgroundResource(res) }
    }

    /** A box that gets focus keeps its cursor after its text. */
    open fun onFocusGained(et: EditText) {
        et.setSelection(et.text?.length ?: 0)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        val box = child as? EditText ?: return
        box.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) return
                val all = boxes
                val next = all.getOrNull(all.indexOf(box) + 1)
                if (next != null) {
                    if (autoFocus) next.requestFocus()
                } else if (all.all { !it.text.isNullOrEmpty() }) {
                    onCompleteListener?.onComplete(s, all.joinToString("") { it.text.toString() })
                }
            }
        })
        box.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && box.text.isNullOrEmpty()) {
                val all = boxes
                all.getOrNull(all.indexOf(box) - 1)?.let { it.text = null; it.requestFocus() }
                true
            } else {
                false
            }
        }
    }
}
