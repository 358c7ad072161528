/*
 * Pairs a view with an optional tag; both fields stay mutable.
 */
package app.ui.attrs

import android.view.View

data class StatusInfo(var view: View, var tag: Any?)
