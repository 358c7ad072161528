/*
 * Casts the stored dialog to BlockListDialog and calls its startVisible method.
 */
package app.index

import base.BaseBottomDialogFragment
import app.dialog.BlockListDialog

class ChartStartCoroutine(private val dialog: BaseBottomDialogFragment) {

    operator fun invoke() {
        (dialog as BlockListDialog).startVisible()
    }
}
