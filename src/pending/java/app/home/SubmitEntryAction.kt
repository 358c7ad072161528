/*
 * Handles a submit from the feedback dialog. It reads the chosen option and the typed detail, and
 * builds FeedbackData with the account email or a decoded default. It uploads that data in the
 * background, stores the feedback index, and logs an event labelled by the option. It then hides
 * one view of the chart layout and shows another, schedules refreshList for five seconds later,
 * and dismisses the dialog. The BottomSheetDialog argument is not used; all work is done on
 * feedbackDialog's own dialog.
 */
package app.home

import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.apps2.LoadingPlaceholderAdapter
import app.billing2.FeedbackUploader
import app.billing2.LogUploader
import app.cardform.FeedbackDialog
import app.coroutines.AppDispatchers
import app.coroutines.AppScopes
import app.coroutines.launch
import app.feedback.FeedbackData
import logging.Logger
import app.recycler.FlowUtils
import app.settings.AppSettings
import app.sheet.BottomSheetDialog
import app.text.StringDecoder2
import com.beldera.security.vpn.data.VpnRepository
import xyz.security.vpn.android.metro.R

class SubmitEntryAction(
    private val feedbackDialog: FeedbackDialog,
    private val homeFragment: HomeFragment,
) : Function1<BottomSheetDialog, Unit> {

    override fun invoke(it: BottomSheetDialog) {
        Logger.log("index:" + feedbackDialog.selectedIndex)
        VpnRepository.setOperationMode(2)
        val editText: EditText? = feedbackDialog.dialog.getContentContainer().findViewById(R.id.ii)
        val detail = editText?.text.toString().trim()
        // The stored index is one-based: option 0 is saved as 1 and option 3 as 4.
        val i = feedbackDialog.selectedIndex + 1
        // The decoded default is used when there are no settings or no email.
        val email = VpnRepository.getSettings()?.getEmail() ?: StringDecoder2.decode(-105327627253583L)
        val entry = FeedbackData(i, email, detail)
        // Upload the feedback in the background
        AppScopes.global.launch(AppDispatchers.io()) {
            FeedbackUploader.instance().submit(entry)
        }
        AppSettings.setFeedbackIndex(1)
        LogUploader.instance().logEventWithSource(
            StringDecoder2.decode(-105331922220879L),
            StringDecoder2.decode(-105370576926543L),
            StringDecoder2.decode(
                when (feedbackDialog.selectedIndex) {
                    0 -> -105400641697615L
                    1 -> -105477951108943L
                    2 -> -105581030324047L
                    3 -> -105636864898895L
                    else -> -105662634702671L
                }
            )
        )
        // Without a chart layout both visibility changes are skipped.
        if (HomeFragment.getChartLayout(homeFragment) != null) {
            val chartLayout = HomeFragment.getChartLayout(homeFragment)
            val hiddenLayout = chartLayout?.findViewById<ConstraintLayout>(R.id.pr)
            if (hiddenLayout != null) {
                // 8 is View.GONE, so the view is removed from the layout.
                hiddenLayout.setVisibility(8)
            }
            val chartLayout2 = HomeFragment.getChartLayout(homeFragment)
            val shownLayout = chartLayout2?.findViewById<ConstraintLayout>(R.id.p6)
            if (shownLayout != null) {
                // 0 is View.VISIBLE.
                shownLayout.setVisibility(0)
            }
        }
        // Scheduled through the dialog's content container just before that dialog is dismissed.
        feedbackDialog.dialog.getContentContainer().postDelayed({ refreshList(homeFragment) }, 5000L)
        feedbackDialog.dialog.dismiss()
    }

    companion object {

        // Removes the placeholder item at position 2, if present.
        fun refreshList(homeFragment: HomeFragment) {
            // Works on a mutable copy of the adapter's items and submits the copy, leaving the old
            // list unchanged. Nothing changes if there are no items, fewer than three, or a
            // non-placeholder at index 2. For example, [a, b, placeholder, c] becomes [a, b, c].
            val recyclerView = homeFragment.getBinding().recyclerView
            val dataAdapter = FlowUtils.adapter(recyclerView)
            val listCopy = dataAdapter.getItems()?.toMutableList()
            if (listCopy != null) {
                val item2 = listCopy.getOrNull(2)
                if (item2 is LoadingPlaceholderAdapter) {
                    listCopy.removeAt(2)
                    val recyclerView2 = homeFragment.getBinding().recyclerView
                    FlowUtils.submit(recyclerView2, listCopy, true)
                }
            }
        }
    }
}
