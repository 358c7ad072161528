/*
 * Wraps an activity or a view in a LoadingHelper whose decor header is a ToolbarDelegate built
 * from the caller's settings.
 */
package app.toolbar

import android.app.Activity
import android.view.View

object ToolbarHelper {
    /** The same object, for callers that reach it as ToolbarHelper.instance. */
    val instance: ToolbarHelper get() = this

    fun setToolbar(
        activity: Activity?,
        title: String? = null,
        iconBackClickListener: View.OnClickListener? = null,
        leftIconRes: Int = 0,
        leftIconClickListener: View.OnClickListener? = null,
        rightIconRes: Int = 0,
        rightIconClickListener: View.OnClickListener? = null,
        backgroundColor: Int = 0,
        lightStatusBar: Boolean  = false,
        iconBackRes: Int = 0,
        titleColor: Int = 0,
        rootView: View? = null): LoadingHelper {
        // rootView takes precedence; when it is null, activity must be non-null or the !! throws
        // NullPointerException.
        val loadingHelper = if (rootView != null) LoadingHelper(rootView) else LoadingHelper(activity!!)
        // centerTitle is fixed to true, so titles set through this helper are always centred.
        loadingHelper.register(ViewType.TITLE, ToolbarDelegate(
            title = title,
            iconBackClickListener = iconBackClickListener, lightStatusBar = lightStatusBar,
            leftIconRes = leftIconRes, leftIconClickListener = leftIconClickListener,
            rightIconRes = rightIconRes, rightIconClickListener = rightIconClickListener,
            backgroundColor = backgroundColor, iconBackRes = iconBackRes,
            titleColor = titleColor,  centerTitle = true))
        // Called after register with the same ViewType.TITLE key, so the header type already has
        // its delegate.
        loadingHelper.setDecorHeader(ViewType.TITLE)
        return loadingHelper
    }
}
