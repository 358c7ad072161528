/*
 * A header for the server filter bottom dialog, with a done button that dismisses the dialog.
 * ipAddress is held by a PropertyBinder delegate with flag 1, but nothing here displays it.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import base.BaseBottomDialogFragment
import binding.PropertyBinder
import xyz.security.vpn.android.metro.R

class ServersFilterHeader(ipAddress: CharSequence? = null) : BaseBottomDialogFragment() {

    override val layoutRes: Int
        get() = R.layout.bottom_dialog_build_server_filter_header

    var ipAddress: CharSequence? by PropertyBinder.listenToUpdate(ipAddress, this, 1)

    private lateinit var btnDoneTv: TextView

    override fun init(view: View) {
        btnDoneTv = view.findViewById(R.id.btn_done)
    }

    override fun updateContent(flag: Int, property: Any?) {
        // The dismiss listener is set in updateContent, so the button does nothing until an update
        // pass has run.
        btnDoneTv.setOnClickListener { dialog.dismiss() }
    }
}
