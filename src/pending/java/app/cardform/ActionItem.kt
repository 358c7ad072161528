/*
 * Builds a bottom-sheet row with a title and a clickable icon. bindViews looks up the views once
 * and sets the row background. bind then copies the current title and click handler onto those
 * views, and hides the icon when a description is present. bind reads lateinit views, so bindViews
 * must have run first.
 */
package app.cardform

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog.BaseDialog
import app.observable.observableProperty
import app.sheet.BottomSheetDialog
import xyz.security.vpn.android.metro.R

class ActionItem(title: CharSequence? = null) : BaseDialog() {

    var title: CharSequence? by observableProperty(
        initialValue = title, dialog = this, method = 1
    )

    var description: String? by observableProperty(
        initialValue = null, dialog = this, method = 3
    )

    var onClick: ((v: BottomSheetDialog) -> Unit)? by observableProperty(
        initialValue = null, dialog = this, method = 0
    )

    private lateinit var rootLayout: RelativeLayout

    private lateinit var iconView: ImageView

    private lateinit var titleView: TextView

    override fun getLayoutId(): Int = R.layout.b5

    override fun bindViews(view: View) {
        rootLayout = view.findViewById(R.id.qj)
        titleView = view.findViewById(R.id.a6w)
        iconView = view.findViewById(R.id.lm)

        rootLayout.setBackgroundResource(R.drawable.f3)
    }

    /**
     * Both checks pass for every method code these properties use (0, 1 and 3). So each call
     * re-attaches the listener and re-sets the title, whichever property changed.
     */
    override fun bind(method: Int, data: Any?) {
        if (method >= -1) {
            iconView.setOnClickListener {
                // The handler receives the enclosing sheet dialog, not the clicked view.
                onClick?.invoke(dialog)
            }
        }

        if (method >= -1) {
            titleView.text = title
        }

        // The icon is hidden once a description is set
        if (!description.isNullOrEmpty()) {
            iconView.visibility = View.GONE
        }
    }
}
