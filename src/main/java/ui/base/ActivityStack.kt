/*
 * Keeps a process-wide list of activities, filled by addActivity and emptied by removeActivity,
 * and lets callers finish or query entries by fully qualified class name. The list is a
 * CopyOnWriteArrayList, so each loop walks the snapshot taken when it began and can remove entries
 * mid-loop without a ConcurrentModificationException.
 */
package ui.base

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

object ActivityStack {
    private var activities = CopyOnWriteArrayList<Activity>()
    fun finishActivitiesByName(name: String) {
        if (activities.size > 0) {
            for (activity in activities) {
                if (activity.javaClass.name == name) {
                    if (!activity.isFinishing) activity.finish()
                    activities.remove(activity)
                }
            }
        }
    }

    fun isActivityRunning(name: String): Boolean {
        for (activity in activities) {
            if (activity.javaClass.name == name) {
                // Only the first entry with that class name decides the answer, even if a later
                // instance of the same class is still live.
                return !activity.isFinishing
            }
        }
        return false
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    //完成与currentActivity相同的Activity
    fun finishSameActivities(currentActivity: Activity?) {
        if (currentActivity == null) return
        // Because the current activity is finished first, when the loop reaches it isFinishing is
        // already true, so it is only removed.
        currentActivity.finish()
        if (activities.size > 0) {
            for (activity in activities) {
                if (activity.javaClass.name == currentActivity.javaClass.name) {
                    if (!activity.isFinishing) activity.finish()
                    activities.remove(activity)
                }
            }
        }
    }
}
