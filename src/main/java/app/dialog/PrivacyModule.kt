/*
 * Stores optional click and long-click dialog callbacks; each setter call replaces the earlier
 * handler, and unset ones stay null.
 */
package app.dialog

import bottomdialog.BottomDialog

class PrivacyModule {
    internal var _onClick: ((BottomDialog) -> Unit)? = null
    internal var _onLongClick: ((BottomDialog) -> Unit)? = null

    fun onClick(onClick: (BottomDialog) -> Unit) {
        _onClick = onClick
    }

    fun onLongClick(onLongClick: (BottomDialog) -> Unit) {
        _onLongClick = onLongClick
    }
}
