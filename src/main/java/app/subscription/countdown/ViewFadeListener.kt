/*
 * Ties one image view's alpha property to a view animation. When visible is true, the view becomes
 * opaque as the animation starts; otherwise it turns transparent once the animation ends.
 */
package app.subscription.countdown

import android.view.animation.Animation
import android.widget.ImageView

/**
 * Animation listener for fade animations.
 */
class ViewFadeListener(private val visible: Boolean, private val view: ImageView) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        if (!visible) {
            view.alpha = 0f
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
        if (visible) {
            view.alpha = 1f
        }
    }
}
