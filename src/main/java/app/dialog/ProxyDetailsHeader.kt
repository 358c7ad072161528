/*
 * Bottom-dialog header fragment that inflates the proxy-details header layout and finds its Done
 * text view in init. It exposes isDoneEnabled through PropertyBinder.listenToUpdate with type 1,
 * but its updateContent ignores every update.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import base.BaseBottomDialogFragment
import binding.PropertyBinder
import xyz.security.vpn.android.metro.R

/**
 * HTTP、代理详情Sheet
 */
class ProxyDetailsHeader(ob: CharSequence? = null) : BaseBottomDialogFragment() {
    override val layoutRes: Int
        get() = R.layout.bottom_dialog_build_proxy_details_header

    var isDoneEnable by PropertyBinder.listenToUpdate(ob, this, 1)

    private lateinit var doneView: TextView

    override fun updateContent(type: Int, it: Any?) {}

    override fun init(view: View) {
        doneView = view.findViewById(R.id.tv_proxy_details_done)
    }
}
