package app.ui.attrs

import android.view.View

interface ViewTransition {

    /**
     * Reuses an already attached child, so the same view is never added twice.
     */
    fun onAdd(container: StatusContainer, state: View, status: ViewState, scope: Any?) {
        if (container.indexOfChild(state) != -1) {
            // This view was previously created and attached before, it's currently just
            // hidden because it was marked as gone.
            state.visibility = View.VISIBLE
            return
        }
        // View needs to be created and attached to hierarchy.
        container.addView(state)
    }

    /**
     * Removal only hides the view, keeping it attached for a later onAdd.
     */
    fun onRemove(container: StatusContainer, state: View, status: ViewState, scope: Any?) {
        state.visibility = View.GONE
    }

    companion object Default : ViewTransition

}
