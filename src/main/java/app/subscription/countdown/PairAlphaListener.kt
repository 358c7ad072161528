/*
 * Ties the alpha property of two image views to one view animation. A showing animation makes both
 * opaque as it starts, and a hiding one leaves both transparent once it ends.
 */
package app.subscription.countdown

import android.view.animation.Animation
import android.widget.ImageView

/**
 * Endpoint listener for paired views
 */
class PairAlphaListener(private val visible: Boolean, private val firstView: ImageView, private val secondView: ImageView) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        if (!visible) {
            firstView.alpha = 0f
            secondView.alpha = 0f
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    /**
     * Both views are set opaque before the first frame, so a fade-in animation starts from views
     * that can be seen.
     */
    override fun onAnimationStart(animation: Animation?) {
        if (visible) {
            firstView.alpha = 1f
            secondView.alpha = 1f
        }
    }
}
