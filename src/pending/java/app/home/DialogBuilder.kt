/*
 * Sets up the home screen's feedback dialog through the card-form builder: a sheet capped at
 * 360dp, with false passed to setCloseOnTouch, one action item, and a feedback section. The action
 * item hides the soft keyboard and dismisses the dialog. Submitting the feedback section is
 * handled by SubmitEntryAction, which gets the same HomeFragment. invoke only forwards to
 * configure, so an instance can be passed wherever a builder lambda is expected.
 */
package app.home

import android.view.inputmethod.InputMethodManager
import app.ads.AppUtils
import app.cardform.DialogBuilder as CardDialogBuilder
import app.cardform.addItem
import app.cardform.configure as configureDialog
import app.text.StringDecoder2
import xyz.security.vpn.android.metro.R

class DialogBuilder(private val homeFragment: HomeFragment) : Function1<CardDialogBuilder, Unit> {

    override fun invoke(p1: CardDialogBuilder) {
        configure(p1)
    }

    fun configure(dialogBuilder: CardDialogBuilder) {
        // The height comes from AppUtils.dpToPxWithOffset for the fragment's context, truncated to
        // whole pixels.
        dialogBuilder.setMaxHeight(AppUtils.dpToPxWithOffset(homeFragment.requireContext(), 360.0f).toInt())
        dialogBuilder.setCloseOnTouch(false)
        addItem(dialogBuilder) { actionItem ->
            actionItem.setTitle(homeFragment.requireContext().getResources().getString(R.string.fl))
            actionItem.setOnClick { bottomSheetDialog ->
                val systemService = dialogBuilder.getContext().getSystemService(StringDecoder2.decode(-103884518242127L))
                val inputMethodManager = systemService as InputMethodManager
                // Hides the keyboard using the window token of the sheet's content container
                // before the dialog is dismissed.
                inputMethodManager.hideSoftInputFromWindow(bottomSheetDialog.getContentContainer().getWindowToken(), 0)
                actionItem.getDialog().dismiss()
            }
        }
        configureDialog(dialogBuilder) { feedbackDialog ->
            feedbackDialog.setContent(StringDecoder2.decode(-71363025876815L))
            // A new SubmitEntryAction wraps this dialog, so a submit reads the selection and text
            // of this dialog only.
            feedbackDialog.setOnSubmit(SubmitEntryAction(feedbackDialog, homeFragment))
        }
    }
}
