/*
 * A bottom-dialog body with a single action button. init finds the button and applies the optional
 * text and background colors. updateContent then puts the current buttonText on the button and
 * wires its click and long-click handlers. buttonText is held by a PropertyBinder delegate
 * registered with this fragment and flag 1. init must run before updateContent, because
 * updateContent uses the lateinit actionButton.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import base.BaseBottomDialogFragment
import app.color.ColorUtils
import binding.PropertyBinder
import app.observable.isDarkMode
import bottomdialog.BottomDialog
import xyz.security.vpn.android.metro.R

class ActionButtonDialog(
    buttonText: String,
    private val dismissOnClick: Boolean,
    private val onClick: ((dialog: BottomDialog) -> Unit)?,
    private val onLongClick: ((dialog: BottomDialog) -> Unit)?,
    private val backgroundColor: Int?,
    private val textColor: Int?
) : BaseBottomDialogFragment() {

    override val layoutRes: Int
        get() = R.layout.bottom_dialog_one_action_button

    var buttonText: String by PropertyBinder.listenToUpdate(buttonText, this, 1)

    lateinit var actionButton: Button

    override fun init(view: View) {
        actionButton = view.findViewById(R.id.action_button)

        val context = actionButton.context.applicationContext
        textColor?.also { color ->
            actionButton.setTextColor(ColorUtils.getColor(context, color))
        }
        // With a background color, the button's parent and the navigation bar get the same
        // resolved color. Without one, the nav bar is switched to light only when the context is
        // not in dark mode.
        if (backgroundColor != null) {
            val color = ColorUtils.getColor(context, backgroundColor)
            (actionButton.parent as ViewGroup).setBackgroundColor(color)
            dialog.setNavColor(color)
        } else {
            if (!dialog.context.isDarkMode()) {
                dialog.setLightNavBar(true)
            }
        }
    }

    override fun updateContent(flag: Int, property: Any?) {
        actionButton.apply {
            text = buttonText
            // Listeners are reassigned on every updateContent call, replacing earlier ones.
            // onClick runs before the optional dismiss, so it receives a still-open dialog.
            setOnClickListener {
                onClick?.invoke(dialog)

                if (dismissOnClick) {
                    dialog.dismiss()
                }
            }

            // The long-click listener is installed only when a handler exists. Returning true
            // consumes the press.
            if (onLongClick != null) {
                setOnLongClickListener {
                    onLongClick.invoke(dialog)
                    true
                }
            }
        }
    }
}
