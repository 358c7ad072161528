/*
 * A dialog section that inflates layout ay and holds an observable text property. It does no view
 * setup and ignores every message.
 */
package app.cardform

import android.view.View
import dialog.BaseDialog
import util.observableProperty
import xyz.security.vpn.android.metro.R

class PlainTextBody(ob: CharSequence? = null) : BaseDialog() {
    var text by observableProperty(ob, this, 1)

    override val layoutId: Int
        get() = R.layout.ay

    @Suppress("UNUSED_PARAMETER")
    override fun onViewCreated(view: View) {
    }

    override fun onMessage(type: Int, data: Any?) {
    }
}
