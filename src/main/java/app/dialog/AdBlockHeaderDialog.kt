/*
 * A header body for the ad-block bottom dialog whose layout depends on type: 0 selects the
 * ad-block log header, and any other value selects the turn-on header.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import base.BaseBottomDialogFragment
import xyz.security.vpn.android.metro.R

class AdBlockHeaderDialog(
    val type: Int
) : BaseBottomDialogFragment() {

    override val layoutRes: Int
        get() = if (type == 0) R.layout.bottom_dialog_build_adblock_header else R.layout.bottom_dialog_build_adblock_turn_on_header

    lateinit var layoutPrivacy: ViewGroup

    override fun init(view: View) {
        // layoutPrivacy is assigned only for type 0, so reading it for other types throws
        // UninitializedPropertyAccessException.
        if (type == 0) {
            layoutPrivacy = view.findViewById(R.id.layout_ad_block_log)
            layoutPrivacy.setBackgroundResource(R.drawable.bottom_dialog_toolbar_round_bg)
        }
    }

    /**
     * Nothing here depends on bound properties, so update passes do nothing.
     */
    override fun updateContent(flag: Int, property: Any?) {

    }
}
