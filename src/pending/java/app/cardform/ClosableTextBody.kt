/*
 * A dialog section that shows its text in TextView d1. onViewCreated binds the view and writes the
 * text. Each onMessage rewrites the text and makes a tap on it dismiss the dialog, so tapping does
 * nothing until a message arrives.
 */
package app.cardform

import android.view.View
import android.widget.TextView
import dialog.BaseDialog
import util.observableProperty
import xyz.security.vpn.android.metro.R

class ClosableTextBody(ip: CharSequence? = null) : BaseDialog() {
    /**
     * Assigned only in onViewCreated, so onMessage must not run before it.
     */
    private lateinit var textView: TextView

    var text by observableProperty(ip, this, 1)

    override val layoutId: Int
        get() = R.layout.b7

    override fun onViewCreated(view: View) {
        textView = view.findViewById(R.id.d1)
        textView.text = text
    }

    override fun onMessage(type: Int, data: Any?) {
        textView.text = text
        textView.setOnClickListener {
            dialog.dismiss()
        }
    }
}
