/*
 * Returns a view to its untransformed state: it sets full opacity, unit scale, zero translation
 * and rotation, and a pivot at the measured centre, then clears its animator's interpolator and
 * start delay.
 */
package app.view.reset

import android.view.View
import android.view.ViewPropertyAnimator

object ViewResetter {
    @JvmStatic
    fun reset(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        v.rotationX = 0f
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        val animator: ViewPropertyAnimator = v.animate().setInterpolator(null)
        animator.startDelay = 0
    }
}
