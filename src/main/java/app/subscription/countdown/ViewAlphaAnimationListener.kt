/*
 * Animation listener that makes an image view fully opaque when a fade-in starts and fully
 * transparent when a fade-out ends.
 */
package app.subscription.countdown

import android.view.animation.Animation
import android.widget.ImageView

class ViewAlphaAnimationListener(private val animateIn: Boolean, private val view: ImageView) :
    Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        if (!animateIn) {
            view.alpha = 0f
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
        // Fade-outs leave alpha untouched at start and only zero it at the end.
        if (animateIn) {
            view.alpha = 1f
        }
    }
}
