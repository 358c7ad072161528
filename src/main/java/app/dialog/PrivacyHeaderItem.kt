/*
 * Bottom dialog fragment that shows addresses in the privacy header layout. init must run before
 * updateContent because it assigns the lateinit views. updateContent then writes ipAddress into
 * two text views and udpIpAddress into a third. Both address properties are delegated to
 * PropertyBinder.listenToUpdate with this fragment and 1.
 */
package app.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseBottomDialogFragment
import binding.PropertyBinder
import xyz.security.vpn.android.metro.R

class PrivacyHeaderItem(
    ipAddress: CharSequence? = null,
    udpIpAddress: CharSequence? = null,
) : BaseBottomDialogFragment() {

    var ipAddress by PropertyBinder.listenToUpdate(ipAddress, this, 1)
    var udpIpAddress by PropertyBinder.listenToUpdate(udpIpAddress, this, 1)
    override val layoutRes = R.layout.bottom_dialog_build_privacy_header

    /**
     * These three layouts are public, unlike the text views, and are set only in init, so reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var layoutPrivacy: LinearLayout
    lateinit var layoutDebug: LinearLayout
    lateinit var layoutRelease: LinearLayout
    private lateinit var textView: TextView
    private lateinit var reTextView: TextView
    private lateinit var udpIpTv: TextView

    override fun init(view: View) {
        layoutPrivacy = view.findViewById(R.id.layout_privacy)
        layoutDebug = view.findViewById(R.id.layout_debug)
        layoutRelease = view.findViewById(R.id.layout_release)
        textView = view.findViewById(R.id.tv_ip)
        reTextView = view.findViewById(R.id.tv_re_ip)
        udpIpTv = view.findViewById(R.id.tv_udp_ip)
        layoutPrivacy.setBackgroundResource(R.drawable.bottom_dialog_toolbar_round_bg)
    }

    override fun updateContent(position: Int, payload: Any?) {
        // A position of -1 or higher refreshes the texts, while -2 or lower leaves them unchanged.
        if (position >= -1) {
            textView.text = ipAddress
            reTextView.text = ipAddress
            udpIpTv.text = udpIpAddress
        }
    }
}
