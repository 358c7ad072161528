package app.subscription.countdown

import android.view.animation.Animation
import android.widget.ImageView

/**
 * Listener for simple view alpha animations
 */
class ViewAlphaListener(private val visible: Boolean, private val view: ImageView) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        if (!visible) {
            view.alpha = 0f // Hide after animation
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Not needed
    }

    /**
     * Setting alpha to 1 at the start keeps an earlier alpha of 0 from masking the fade-in.
     */
    override fun onAnimationStart(animation: Animation?) {
        if (visible) {
            view.alpha = 1f // Show at animation start
        }
    }
}
