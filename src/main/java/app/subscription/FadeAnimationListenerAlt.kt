/*
 * Keeps an ImageView's alpha in step with a fade: alpha goes to 1 when a fade-in starts and to 0
 * when a fade-out ends.
 */
package app.subscription

import android.view.animation.Animation
import android.widget.ImageView

internal class FadeAnimationListenerAlt(
    private val fadeIn: Boolean,
    private val view: ImageView
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        if (fadeIn) view.alpha = 1.0f
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (!fadeIn) view.alpha = 0.0f
    }

    /**
     * Repeats leave alpha unchanged.
     */
    override fun onAnimationRepeat(animation: Animation?) {}
}
