/*
 * Keeps a process-wide list of Activity instances that callers must register and unregister
 * themselves through addActivity and removeActivity, and finishes them in bulk or by class name.
 * Matching uses the runtime class's fully qualified name, so every registered instance of one
 * class is affected together. Because the list is a CopyOnWriteArrayList, the loops can remove
 * entries while iterating.
 */
package app.activity

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 记录并管理已启动的activity
 */
object ActivityStack {
    /** The same object, for callers that reach it as ActivityStack.instance. */
    val instance: ActivityStack get() = this

    /**
     * Each loop walks a snapshot, so remove() during iteration throws no
     * ConcurrentModificationException, and an entry removed mid-loop can still be visited in that
     * loop.
     */
    var activities = CopyOnWriteArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /**
     * 销毁所有的activity
     */
    fun finishAll() {
        // finish() is skipped for activities already finishing, and clear() then empties the list
        // either way.
        for (activity in activities) {
            if (!activity.isFinishing)
                activity.finish()
        }
        activities.clear()
    }

    /**
     * 销毁当前activity
     */
    fun finishCurrentActivity(activity: Activity?) {
        // A null argument does nothing. Otherwise the given instance is finished even if it was
        // never added, and every registered instance with the same class name is also finished and
        // removed.
        activity?.let {
            it.finish()
            if (activities.size > 0)
                for (activityEntry in activities) {
                    if (activityEntry.javaClass.name == it.javaClass.name) {
                        if (!activityEntry.isFinishing)
                            activityEntry.finish()
                        activities.remove(activityEntry)
                    }
                }
        }
    }

    /**
     * 销毁一个activity
     */
    fun finishOneActivity(activityName: String) {
        if (activities.size > 0)
            for (activity in activities) {
                // javaClass.name is the fully qualified name, so activityName must include the
                // package.
                if (activity.javaClass.name == activityName) {
                    if (!activity.isFinishing)
                        activity.finish()
                    activities.remove(activity)
                }
            }
    }

    /**
     * 销毁除了传进来的activity名字
     */
    fun finishOtherActivity(activityName: String) {
        for (activity in activities) {
            // Registered activities of other classes that are still running get finish() but stay
            // listed, while those already finishing are removed.
            if (activity.javaClass.name != activityName) {
                if (!activity.isFinishing)
                    activity.finish()
                else
                    activities.remove(activity)
            }
        }
    }

    /**
     * activity是否存在
     */
    fun isActivityActived(activityName: String): Boolean {
        for (activity in activities) {
            if (activity.javaClass.name == activityName) {
                // The first instance with a matching class decides the result, so any later
                // instance of that class is not checked.
                return !activity.isFinishing
            }
        }
        return false
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

}
