// Stand-in for the item-animator base class of a RecyclerView animation library that the registry
// does not serve: subclasses move an added item off screen and animate adds and removes with a
// ViewPropertyAnimator; moves and changes are not animated.
package animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

abstract class ItemAnimatorBase : SimpleItemAnimator() {
    /** The interpolator that subclasses give their add and remove animations. */
    protected var interpolator: Interpolator = AccelerateDecelerateInterpolator()
        private set
    private val pendingAdds = ArrayList<RecyclerView.ViewHolder>()
    private val pendingRemoves = ArrayList<RecyclerView.ViewHolder>()
    private val running = ArrayList<RecyclerView.ViewHolder>()

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    /** Puts an added item where its add animation starts. */
    protected open fun moveOffscreen(holder: RecyclerView.ViewHolder) {}

    protected abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    protected abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    /** Each item starts a little after the one above it. */
    protected fun getAddStartDelay(holder: RecyclerView.ViewHolder): Long =
        Math.abs(holder.adapterPosition * addDuration / 4)

    protected fun getRemoveStartDelay(holder: RecyclerView.ViewHolder): Long =
        Math.abs(holder.oldPosition * removeDuration / 4)

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        moveOffscreen(holder)
        pendingAdds.add(holder)
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        pendingRemoves.add(holder)
        return true
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder?,
                               fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        dispatchChangeFinished(oldHolder, true)
        if (newHolder != null && newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun runPendingAnimations() {
        pendingRemoves.forEach { running.add(it); animateRemoveImpl(it) }
        pendingRemoves.clear()
        pendingAdds.forEach { running.add(it); animateAddImpl(it) }
        pendingAdds.clear()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        if (pendingRemoves.remove(item)) dispatchRemoveFinished(item)
        if (pendingAdds.remove(item)) {
            item.itemView.translationX = 0f
            dispatchAddFinished(item)
        }
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        ArrayList(running).forEach { it.itemView.animate().cancel() }
        ArrayList(pendingRemoves).forEach { endAnimation(it) }
        ArrayList(pendingAdds).forEach { endAnimation(it) }
    }

    override fun isRunning(): Boolean =
        pendingAdds.isNotEmpty() || pendingRemoves.isNotEmpty() || running.isNotEmpty()

    private fun dispatchFinishedWhenDone() {
        if (!isRunning) dispatchAnimationsFinished()
    }

    inner class AddAnimatorListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = dispatchAddStarting(holder)

        override fun onAnimationCancel(animation: Animator) {
            holder.itemView.translationX = 0f
        }

        override fun onAnimationEnd(animation: Animator) {
            holder.itemView.translationX = 0f
            holder.itemView.animate().setListener(null)
            running.remove(holder)
            dispatchAddFinished(holder)
            dispatchFinishedWhenDone()
        }
    }

    inner class RemoveAnimatorListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = dispatchRemoveStarting(holder)

        override fun onAnimationEnd(animation: Animator) {
            holder.itemView.translationX = 0f
            holder.itemView.animate().setListener(null)
            running.remove(holder)
            dispatchRemoveFinished(holder)
            dispatchFinishedWhenDone()
        }
    }
}
