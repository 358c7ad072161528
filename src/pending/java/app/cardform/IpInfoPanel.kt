/*
 * Shows an IP address and a UDP address in the text views of a dialog. onViewCreated looks up the
 * rows and text views and sets the container background; bindData then copies ip into both the
 * main and summary text views and udpIp into the UDP one. The views are lateinit, so bindData
 * throws if it runs before onViewCreated.
 */
package app.cardform

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseDialog
import app.observable.observableProperty
import xyz.security.vpn.android.metro.R

class IpInfoPanel(ip: CharSequence? = null, udpIp: CharSequence? = null) : BaseDialog() {

    private var ipProperty by observableProperty(ip, this, 1)
    private var udpIpProperty by observableProperty(udpIp, this, 1)

    lateinit var ipRow: LinearLayout
    lateinit var udpRow: LinearLayout
    lateinit var ipTextView: TextView
    lateinit var ipSummaryView: TextView
    lateinit var udpTextView: TextView
    lateinit var container: LinearLayout

    override val layoutId: Int = R.layout.az

    var ip: CharSequence?
        get() = ipProperty
        set(value) { ipProperty = value }

    var udpIp: CharSequence?
        get() = udpIpProperty
        set(value) { udpIpProperty = value }

    override fun onViewCreated(view: View) {
        container = view.findViewById(R.id.qj)
        ipRow = view.findViewById(R.id.pq)
        udpRow = view.findViewById(R.id.qo)
        ipTextView = view.findViewById(R.id.a5h)
        ipSummaryView = view.findViewById(R.id.a6x)
        udpTextView = view.findViewById(R.id.a88)

        container.setBackgroundResource(R.drawable.f3)
    }

    override fun bindData(type: Int, data: Any?) {
        // Any type below -1 leaves the views as they were.
        if (type >= -1) {
            ipTextView.text = ip
            ipSummaryView.text = ip
            udpTextView.text = udpIp
        }
    }
}
