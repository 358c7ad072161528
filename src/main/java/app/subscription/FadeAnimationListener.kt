/*
 * Sets an ImageView's alpha around a fade animation: fully opaque as a fade-in starts, transparent
 * once a fade-out ends.
 */
package app.subscription

import android.view.animation.Animation
import android.widget.ImageView

internal class FadeAnimationListener(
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
