/*
 * Builds a bottom-sheet row whose details panel opens only after a checkbox has been ticked.
 * Ticking the checkbox selects the header, and a header click then shows the details, starts a
 * spinning progress icon and calls the callback with the sheet dialog. The close label dismisses
 * that dialog. bindViews wires all listeners and configures the animation, while bind does
 * nothing.
 */
package app.cardform

import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseDialog
import app.observable.observableProperty
import app.sheet.BottomSheetDialog
import xyz.security.vpn.android.metro.R

class ExpandableItem(title: CharSequence? = null) : BaseDialog() {

    var title: CharSequence? by observableProperty(
        initialValue = title, dialog = this, method = 1
    )

    var callback: ((v: BottomSheetDialog) -> Unit)? by observableProperty(
        initialValue = null, dialog = this, method = 2
    )

    private lateinit var headerLayout: LinearLayout

    private lateinit var closeView: TextView

    private lateinit var detailsLayout: LinearLayout

    private lateinit var progressIcon: ImageView

    /**
     * Rotates a full turn around the view's centre, with the pivot at 0.5 of its width and height.
     */
    private val rotateAnimation: RotateAnimation = RotateAnimation(
        0f, 360f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f
    )

    private val layoutId: Int = R.layout.aw

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun bindViews(view: View) {
        headerLayout = view.findViewById(R.id.d7)
        closeView = view.findViewById(R.id.a43)
        detailsLayout = view.findViewById(R.id.qc)
        progressIcon = view.findViewById(R.id.lu)

        // Each turn takes one second and repeats forever (a repeatCount of -1 is
        // RotateAnimation.INFINITE) at constant speed. fillAfter keeps the last rotation if the
        // animation stops.
        rotateAnimation.duration = 1000
        rotateAnimation.fillAfter = true
        rotateAnimation.repeatCount = -1
        rotateAnimation.interpolator = LinearInterpolator()
        progressIcon.animation = rotateAnimation

        view.findViewById<CheckBox>(R.id.dt).setOnCheckedChangeListener { compoundButton, b ->
            onCheckedChanged(compoundButton, b)
        }

        headerLayout.setOnClickListener {
            onHeaderClick(it)
        }

        closeView.setOnClickListener {
            onLabelClick(it)
        }
    }

    override fun bind(method: Int, data: Any?) {}

    /**
     * Collapses the details panel that onHeaderClick shows.
     */
    fun hideDetails() {
        detailsLayout.visibility = View.GONE
    }

    private fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Header selection mirrors the checkbox, so unticking it makes later header clicks do
        // nothing.
        headerLayout.isSelected = isChecked
    }

    // Only reacts once the checkbox has selected the header
    private fun onHeaderClick(view: View) {
        if (headerLayout.isSelected) {
            detailsLayout.visibility = View.VISIBLE
            progressIcon.startAnimation(rotateAnimation)
            // Every header click while the header is selected restarts the spinner and calls the
            // callback again.
            callback?.invoke(dialog)
        }
    }

    private fun onLabelClick(view: View) {
        dialog.dismiss()
    }
}
