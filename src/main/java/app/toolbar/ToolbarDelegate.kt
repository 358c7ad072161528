/*
 * Supplies a toolbar header view to LoadingHelper. It inflates the toolbar layout into a view
 * holder, then binds the configured title, icons, listeners, colours and status bar style onto it.
 * Zero for a resource id or colour, and a null or blank title, keep the layout's own value.
 * Binding also installs an insets listener that sizes the status bar spacer to the status bar
 * height.
 */
package app.toolbar

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.color.ColorUtils
import xyz.security.vpn.android.metro.R

class ToolbarDelegate(
        private val title: String?,
        private val iconBackClickListener: View.OnClickListener? = null,
        private val leftIconRes: Int = 0,
        private val leftIconClickListener: View.OnClickListener? = null,
        private val rightIconRes: Int = 0,
        private val rightIconClickListener: View.OnClickListener? = null,
        private val backgroundColor: Int = 0,
        private val lightStatusBar: Boolean = false,
        private val iconBackRes: Int = 0,
        private val titleColor: Int = 0,
        private val centerTitle: Boolean = false
) : LoadingHelper.BaseDelegate<ToolbarDelegate.ToolbarViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ToolbarViewHolder {
        val view = inflater.inflate(R.layout.toolbar_base_layout, parent, false)
        return ToolbarViewHolder(view)
    }

    /**
     * Assigning the whole flag set replaces any other system UI flags on the decor view, not only
     * the light status bar flag.
     */
    private fun setLightStatusBar(window: Window) {
        // 白底黑字状态栏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Zero clears every system UI visibility flag at once.
     */
    private fun clearLightStatusBar(window: Window) {
        // 黑底白字状态栏
        window.decorView.systemUiVisibility = 0
    }

    override fun onBindViewHolder(holder: ToolbarViewHolder) {
        // 设置状态栏
        if (this.lightStatusBar) {
            setLightStatusBar(holder.activity.window)
        } else {
            clearLightStatusBar(holder.activity.window)
        }
        if (!title.isNullOrBlank()) holder.tvTitle.text = title
        // titleColor is a colour resource id, resolved through the activity's resources.
        if (titleColor != 0) holder.tvTitle.setTextColor(holder.activity.resources.getColor(titleColor))
        if (centerTitle) holder.tvTitle.gravity = Gravity.CENTER
        if (iconBackRes != 0) holder.iconBack.setImageResource(iconBackRes)
        // Set even when the listener is null, which leaves the back icon with no listener.
        holder.iconBack.setOnClickListener(iconBackClickListener)
        // The side icons are only touched when a resource is given; a listener without an icon is
        // ignored.
        if (leftIconRes != 0) {
            holder.leftIcon.setImageResource(leftIconRes)
            holder.leftIcon.setOnClickListener(leftIconClickListener)
        }
        if (rightIconRes != 0) {
            holder.rightIcon.setImageResource(rightIconRes)
            holder.rightIcon.setOnClickListener(rightIconClickListener)
        }
        if (backgroundColor != 0) holder.rootView.setBackgroundColor(
            ColorUtils.getColor(
                holder.activity,
                backgroundColor
            )
        )
        // 处理状态栏高度
        val statusBarSpacer: View = holder.rootView.findViewById(R.id.statusBarSpacer)
        // Runs whenever insets are dispatched to the spacer, so its height also follows later
        // status bar changes.
        ViewCompat.setOnApplyWindowInsetsListener(statusBarSpacer) { view, insets: WindowInsetsCompat ->
            applyStatusBarInset(view, insets)
        }
    }

    class ToolbarViewHolder(rootView: View) : LoadingHelper.BaseViewHolder(rootView) {
        val iconBack: ImageView = rootView.findViewById(R.id.iv_nav_back)
        val tvTitle: TextView = rootView.findViewById(R.id.tv_tab_title)
        val leftIcon: ImageView = rootView.findViewById(R.id.iv_left_icon)
        val rightIcon: ImageView = rootView.findViewById(R.id.iv_right_icon)
        /**
         * The cast throws ClassCastException if the view was inflated with a context that is not
         * an Activity.
         */
        val activity = rootView.context as Activity
    }
    companion object{
        // 设置状态栏高度
        private fun applyStatusBarInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // The spacer takes the top status bar inset as its height; for example, an inset of 72
            // px makes it 72 px tall.
            view.layoutParams.height = statusBarHeight
            view.requestLayout()
            return insets
        }
    }
}
