/*
 * Animates RecyclerView item additions and removals as horizontal slides. New items start one
 * root-view width to the right and slide back to zero, while removed items slide out to that same
 * offset. Duration, interpolator, listener and per-holder start delay come from the base
 * animator's settings.
 */
package animator

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

open class SlideItemAnimator : BaseItemAnimator {

    constructor()

    constructor(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // Runs before animateAddImpl so the item is already off to the side when its slide begins;
        // e.g. a 1080 px root view places it at translationX 1080.
        holder.itemView.translationX = holder.itemView.rootView.width.toFloat()
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animator = holder.itemView.animate()
        animator.translationX(0f)
        animator.setDuration(addDuration)
        animator.setInterpolator(interpolator)
        animator.setListener(DefaultAddAnimatorListener(holder))
        animator.setStartDelay(getAddDelay(holder))
        animator.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animator = holder.itemView.animate()
        animator.translationX(holder.itemView.rootView.width.toFloat())
        animator.setDuration(removeDuration)
        animator.setInterpolator(interpolator)
        animator.setListener(DefaultRemoveAnimatorListener(holder))
        animator.setStartDelay(getRemoveDelay(holder))
        animator.start()
    }
}
