package app.cardform

import android.view.View
import android.view.ViewGroup
import dialog.BaseDialog
import xyz.security.vpn.android.metro.R

class ContainerBody(val type: Int) : BaseDialog() {
    lateinit var container: ViewGroup

    // Type 0 uses the container layout with a background, any other type the plain one
    override val layoutId get() = if (type == 0) R.layout.at else R.layout.av

    override fun onViewCreated(view: View) {
        // Only type 0 assigns container, so reading it for other types throws, as the lateinit
        // stays unset.
        if (type == 0) {
            container = view.findViewById(R.id.oy)
            container.setBackgroundResource(R.drawable.f3)
        }
    }

    override fun onMessage(type: Int, data: Any?) {}
}
