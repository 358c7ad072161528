/*
 * Slides added items in from the right edge and removed items out to it, with BaseItemAnimator's
 * durations, interpolator, delays and listeners.
 */
package app.recycler.anim

import androidx.recyclerview.widget.RecyclerView

class SlideRightAnimator : BaseItemAnimator() {
    override fun setupAdd(holder: RecyclerView.ViewHolder) {
        // Shifts the item right by the root view's width, e.g. 1080 on a 1080-wide root, so
        // animateAdd can slide it to 0.
        holder.itemView.translationX = holder.itemView.rootView.width.toFloat()
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().run {
            translationX(0f)
            duration = addDuration
            // Qualified because inside run, interpolator means the ViewPropertyAnimator's own
            // property.
            interpolator = this@SlideRightAnimator.interpolator
            setListener(AddListener(holder))
            startDelay = addDelay(holder)
            start()
        }
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().run {
            translationX(holder.itemView.rootView.width.toFloat())
            duration = removeDuration
            interpolator = this@SlideRightAnimator.interpolator
            setListener(RemoveListener(holder))
            startDelay = removeDelay(holder)
            start()
        }
    }
}
