/*
 * A bottom-sheet body with one button that runs onTurnOn and then closes the sheet. The layout
 * comes from layoutRes, and init wires the button.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import binding.PropertyBinder
import base.BaseBottomDialogFragment
import xyz.security.vpn.android.metro.R

class AdBlockTurnOnBody(
    ob: CharSequence? = null,
    val onTurnOn: (() -> Unit)? = null
) : BaseBottomDialogFragment() {
    /**
     * Bound with id 1, but updateContent ignores every update.
     */
    var ob: CharSequence? by PropertyBinder.listenToUpdate(ob, this, 1)
    override val layoutRes: Int = R.layout.bottom_dialog_build_adblock_turn_on

    override fun init(view: View) {
        // Dismisses after the callback on every tap, even when onTurnOn is null.
        view.findViewById<TextView>(R.id.turn_on_btn)
            .setOnClickListener { onTurnOn?.invoke(); dialog.dismiss() }
    }

    override fun updateContent(id: Int, value: Any?) {}
}
