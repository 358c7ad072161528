/*
 * Shows a bottom-sheet header with a title and a close icon. init looks up the views, and
 * updateContent writes the title, wires the close click and may hide the icon. Both updateContent
 * and setTitleTvColor use the lateinit views, so init must run first.
 */
package app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import bottomdialog.BottomDialog
import base.BaseBottomDialogFragment
import binding.PropertyBinder
import xyz.security.vpn.android.metro.R

class PrivacyQuestionHeaderDialog(
    title: CharSequence? = null
) : BaseBottomDialogFragment() {

    override val layoutRes: Int
        get() = R.layout.bottom_dialog_build_question_header

    private lateinit var layoutPrivacy: RelativeLayout
    private lateinit var textView: TextView
    private lateinit var ivClose: ImageView

    var title: CharSequence? by PropertyBinder.listenToUpdate(title, this, 1)
    var hintCloseBtn: String? by PropertyBinder.listenToUpdate(null, this, 3)
    var onCloseClick: ((BottomDialog) -> Unit)? by PropertyBinder.listenToUpdate(null, this, 0)

    /**
     * Passes the fragment's dialog, not the clicked view, to the callback, and does nothing while
     * onCloseClick is null.
     */
    private fun handleCloseClick(view: View) {
        onCloseClick?.invoke(dialog)
    }

    override fun init(view: View) {
        layoutPrivacy = view.findViewById(R.id.layout_privacy)
        textView = view.findViewById(R.id.tv_question_title)
        ivClose = view.findViewById(R.id.iv_close)
        layoutPrivacy.setBackgroundResource(R.drawable.bottom_dialog_toolbar_round_bg)
    }

    fun setTitleTvColor(color: Int) {
        textView.setTextColor(color)
    }

    override fun updateContent(mask: Int, payload: Any?) {
        if (mask >= -1) {
            // The listener reads onCloseClick only on click, so a callback assigned after this
            // still fires.
            ivClose.setOnClickListener(::handleCloseClick)
        }

        if (mask >= -1) {
            textView.setText(title)
        }

        // A non-empty hint hides the close button
        if (!hintCloseBtn.isNullOrEmpty()) {
            ivClose.visibility = View.GONE
        }
    }
}
