/*
 * Stand-in for the LoadingHelper library (title bar and page-state decor over an activity's content
 * view; not served by the registry), under the package the app imports it from. Only the members
 * the app calls: register a delegate per view type, set one as the decor header, get the decor.
 */
package app.toolbar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

enum class ViewType { TITLE, LOADING, CONTENT, ERROR, EMPTY }

class LoadingHelper private constructor(private val activity: Activity?, private val contentView: View?) {

    /** Decorates the activity's first content child. */
    constructor(activity: Activity) : this(activity, null)

    /** Decorates [contentView] where it stands. */
    constructor(contentView: View) : this(null, contentView)

    abstract class BaseViewHolder(val rootView: View)

    abstract class BaseDelegate<VH : BaseViewHolder> {
        abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH
        abstract fun onBindViewHolder(holder: VH)
    }

    private val delegates = HashMap<Any, BaseDelegate<*>>()
    private var decorView: View? = null

    fun register(viewType: Any, delegate: BaseDelegate<*>) {
        delegates[viewType] = delegate
    }

    /** Puts the view of viewType's delegate above the decorated view, in its place. */
    fun setDecorHeader(vararg viewType: Any) {
        val page = contentView ?: activity!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val content = page?.parent as? ViewGroup ?: activity!!.findViewById(android.R.id.content)
        val index = if (page != null) content.indexOfChild(page) else content.childCount
        val context = page?.context ?: activity!!
        val decor = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (type in viewType) {
            @Suppress("UNCHECKED_CAST")
            val delegate = delegates[type] as? BaseDelegate<BaseViewHolder> ?: continue
            val holder = delegate.onCreateViewHolder(LayoutInflater.from(context), decor)
            delegate.onBindViewHolder(holder)
            decor.addView(holder.rootView)
        }
        if (page != null) {
            content.removeView(page)
            decor.addView(page, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        content.addView(decor, index, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        decorView = decor
    }

    fun getDecorView(): View = decorView ?: contentView ?: activity!!.findViewById(android.R.id.content)
}
