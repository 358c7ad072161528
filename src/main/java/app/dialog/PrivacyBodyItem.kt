/*
 * Bottom dialog fragment for the privacy body layout: ob is delegated to
 * PropertyBinder.listenToUpdate with this fragment and 1, while init and updateContent leave every
 * view untouched.
 */
package app.dialog

import android.view.View
import base.BaseBottomDialogFragment
import binding.PropertyBinder
import xyz.security.vpn.android.metro.R

class PrivacyBodyItem(
    ob: CharSequence? = null,
) : BaseBottomDialogFragment() {

    var ob by PropertyBinder.listenToUpdate(ob, this, 1)
    override val layoutRes = R.layout.bottom_dialog_build_privacy_body

    override fun init(view: View) {
    }

    override fun updateContent(position: Int, payload: Any?) {
    }
}
