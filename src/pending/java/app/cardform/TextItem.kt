/*
 * Shows a single text row in a bottom sheet. bindViews finds the text view and routes its clicks
 * to handleClick, which passes the sheet dialog to onClick if one is set.
 */
package app.cardform

import android.view.View
import android.widget.TextView
import app.dialog.BaseDialog
import app.observable.observableProperty
import app.sheet.BottomSheetDialog
import xyz.security.vpn.android.metro.R

class TextItem(title: CharSequence? = null) : BaseDialog() {

    var title: CharSequence? by observableProperty(
        initialValue = title, dialog = this, method = 1
    )

    var onClick: ((v: BottomSheetDialog) -> Unit)? by observableProperty(
        initialValue = null, dialog = this, method = 2
    )

    private val layoutId: Int = R.layout.ax

    private lateinit var textView: TextView

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun bindViews(view: View) {
        textView = view.findViewById(R.id.a7z)

        textView.setOnClickListener {
            handleClick(it)
        }
    }

    /**
     * Property changes are not applied here. onClick still takes effect because handleClick reads
     * it at click time.
     */
    override fun bind(method: Int, data: Any?) {}

    private fun handleClick(view: View) {
        onClick?.invoke(dialog)
    }
}
