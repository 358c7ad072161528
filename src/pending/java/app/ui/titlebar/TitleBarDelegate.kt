/*
 * Inflates and binds a title bar as an item delegate for DelegateHost. createViewHolder inflates
 * the layout and the holder looks up the back, title, left and right views once; bind then applies
 * the constructor options to that holder and sets the activity's status-bar flags. A zero resource
 * value means the layout's own default is kept, so only options that were given change the views.
 */
package app.ui.titlebar

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.util.getColorCompat
import xyz.security.vpn.android.metro.R

// 顶部标题栏代理
class TitleBarDelegate(
    private val title: String?,
    private val backClick: View.OnClickListener? = null,
    private val leftIconRes: Int = 0,
    private val leftClick: View.OnClickListener? = null,
    private val rightIconRes: Int = 0,
    private val rightClick: View.OnClickListener? = null,
    private val bgColor: Int = 0,
        private val dark: Boolean = false,
        private val backIconRes: Int = 0,
        private val titleColorRes: Int = 0,
        private val titleCenter: Boolean = false,
) : DelegateHost.ItemDelegate<TitleBarDelegate.TitleBarViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleBarViewHolder {
        val view = inflater.inflate(R.layout.h6, parent, false)
                return TitleBarViewHolder(view)
        }

        /**
         * Status-bar flags are written on the activity window, so binding affects the whole
         * screen, not only this bar.
         */
        override fun bind(holder: TitleBarViewHolder) {
                val activity = holder.activity
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                // When dark is true the light-status-bar flag stays set; otherwise the flags are
                // reset to 0.
                if (dark) {
                    setLightStatusBar(activity.window)
        } else {
                    setDefaultStatusBar(activity.window)
        }

        val view = holder.itemView
        title?.also {
            // A null or blank title keeps whatever text the layout already shows.
            if (it.isNotBlank()) {
                holder.titleText.text = title
        }
        }
        if (titleColorRes != 0) {
                holder.titleText.setTextColor(holder.activity.resources.getColor(titleColorRes))
        }
        if (titleCenter) {
                holder.titleText.gravity = Gravity.CENTER
        }

        if (backIconRes != 0) {
                holder.backIcon.setImageResource(backIconRes)
        }

        // Set even when backClick is null, which leaves the back icon with no click listener.
        holder.backIcon.setOnClickListener(backClick)

        // Left and right listeners are attached only when an icon resource is given, so a listener
        // passed without an icon is ignored.
        if (leftIconRes != 0) {
            holder.leftIcon.setImageResource(leftIconRes)
                holder.leftIcon.setOnClickListener(leftClick)
        }
        if (rightIconRes != 0) {
            holder.rightIcon.setImageResource(rightIconRes)
                holder.rightIcon.setOnClickListener(rightClick)
        }

        // bgColor goes through getColorCompat on the activity; 0 leaves the layout's background.
        if (bgColor != 0) {
            view.setBackgroundColor(holder.activity.getColorCompat(bgColor))
        }
    }


        class TitleBarViewHolder(rootView: View) :
                DelegateHost.ItemViewHolder(rootView) {
                val backIcon: ImageView = rootView.findViewById(R.id.n5)
                val titleText: TextView = rootView.findViewById(R.id.a7t)
                val leftIcon: ImageView = rootView.findViewById(R.id.ml)
                val rightIcon: ImageView = rootView.findViewById(R.id.nl)
                /**
                 * The view's context must be an Activity, or this cast throws ClassCastException
                 * when the holder is built.
                 */
                val activity: Activity = rootView.context as Activity
        }

        // 状态栏使用深色图标
        fun setLightStatusBar(window: Window) {
                val decorView = window.decorView
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // 恢复默认状态栏
        fun setDefaultStatusBar(window: Window) {
                val decorView = window.decorView
                decorView.systemUiVisibility = 0
        }
}
