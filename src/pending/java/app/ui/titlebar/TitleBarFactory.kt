/*
 * Builds ready-to-use title bars: each public method creates a DelegateHost for the activity,
 * registers one TitleBarDelegate under PageState.TITLE, asks the host to show that state and
 * returns the host. The variants differ only in which delegate options they pass; all center the
 * title, and only createStyledTitleBar sets dark, back icon and title color. Callers must pass a
 * non-null activity.
 */
package app.ui.titlebar

import android.app.Activity
import android.view.View

// 顶部标题栏工厂类
object TitleBarFactory {
    fun createTitleBar(
        activity: Activity?,
        title: String?,
        onBackClick: View.OnClickListener?,
        leftIcon: Int,
        onLeftIconClick: View.OnClickListener?,
        rightIcon: Int,
        onRightIconClick: View.OnClickListener?,
        bgColor: Int,
    ): DelegateHost {
        // The !! throws NullPointerException when activity is null, before anything is registered.
        val host = DelegateHost(activity!!)
        host.register(
            PageState.TITLE, TitleBarDelegate(
                title = title,
                backClick = onBackClick,
                leftIconRes = leftIcon,
                leftClick = onLeftIconClick,
                rightIconRes = rightIcon,
                rightClick = onRightIconClick,
                    bgColor = bgColor,
                    titleCenter = true
            )
        )

        // Shown only after the delegate is registered under the same TITLE key.
        host.show(PageState.TITLE)
        return host
    }

        /**
         * Since dark defaults to false in every other variant, this is the only one that can keep
         * the light-status-bar flag; the others reset the status-bar flags to 0 when bound.
         */
        fun createStyledTitleBar(
                activity: Activity?,
                title: String?,
                onBackClick: View.OnClickListener?,
                bgColor: Int,
                dark: Boolean,
                backIcon: Int,
                titleColor: Int,
        ): DelegateHost {
                val host = DelegateHost(activity!!)
                // backIcon and titleColor of 0 keep the layout's own back image and title color.
                host.register(
                    PageState.TITLE, TitleBarDelegate(
                        title = title,
                        backClick = onBackClick,
                        leftIconRes = 0,
                        leftClick = null,
                        rightIconRes = 0,
                        rightClick = null,
                            bgColor = bgColor,
                            dark = dark,
                            backIconRes = backIcon,
                            titleColorRes = titleColor,
                            titleCenter = true
                    )
                )

                host.show(PageState.TITLE)
                return host
        }

    /**
     * Same as createTitleBar with no left or right icons; a bgColor of 0 leaves the background
     * unchanged.
     */
    fun createSimpleTitleBar(
        activity: Activity?,
        title: String?,
        onBackClick: View.OnClickListener?,
            bgColor: Int = 0,
    ): DelegateHost {
            return createTitleBar(activity, title, onBackClick, 0, null, 0, null, bgColor)
    }

    fun createTitleBarWithAction(
        activity: Activity?,
        title: String?,
        onBackClick: View.OnClickListener?,
            rightIcon: Int,
            onRightIconClick: View.OnClickListener?
    ): DelegateHost {
            val host = DelegateHost(activity!!)
                // Background is fixed at 0, so this bar keeps the layout's background;
                // createRightIconTitleBar takes a color instead.
                host.register(
                    PageState.TITLE, TitleBarDelegate(
                        title = title,
                        backClick = onBackClick,
                        leftIconRes = 0,
                        leftClick = null,
                        rightIconRes = rightIcon,
                        rightClick = onRightIconClick,
                            bgColor = 0,
                            titleCenter = true
                    )
                )

            host.show(PageState.TITLE)
        return host
    }

        fun createRightIconTitleBar(
                activity: Activity?,
                title: String?,
                onBackClick: View.OnClickListener?,
                rightIcon: Int,
                onRightIconClick: View.OnClickListener?,
                bgColor: Int,
        ): DelegateHost {
                val host = DelegateHost(activity!!)
                // Left icon and listener fall back to the delegate defaults, 0 and null, so the
                // left icon stays as the layout defines it.
                host.register(
                    PageState.TITLE, TitleBarDelegate(
                        title = title,
                        backClick = onBackClick,
                        rightIconRes = rightIcon,
                        rightClick = onRightIconClick,
                            bgColor = bgColor,
                            titleCenter = true
                    )
                )

            host.show(PageState.TITLE)
            return host
        }
}
