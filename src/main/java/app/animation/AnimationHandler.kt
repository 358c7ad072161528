package app.animation

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

/**
 * Handles animation setup and execution for recycler view items.
 */
interface AnimationHandler {
    /**
     * Each prepare call sets the start state before its matching animate call, which reports
     * through listener.
     */
    fun prepareAdd(holder: RecyclerView.ViewHolder)
    fun animateAdd(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)
    fun prepareRemove(holder: RecyclerView.ViewHolder)
    fun animateRemove(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)
}
