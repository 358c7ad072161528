/*
 * A dialog section with one clickable TextView, a33. A tap runs the optional click callback first
 * and then dismisses the hosting dialog. Messages are ignored.
 */
package app.cardform

import android.view.View
import android.widget.TextView
import dialog.BaseDialog
import util.observableProperty
import xyz.security.vpn.android.metro.R

class ButtonBody(ob: CharSequence? = null, val click: (() -> Unit)? = null) : BaseDialog() {
    var text by observableProperty(ob, this, 1)

    override val layoutId: Int
        get() = R.layout.au

    override fun onViewCreated(view: View) {
        val btn = view.findViewById<TextView>(R.id.a33)
        btn.setOnClickListener {
            click?.invoke()
            dialog.dismiss()
        }
    }

    override fun onMessage(type: Int, data: Any?) {}
}
