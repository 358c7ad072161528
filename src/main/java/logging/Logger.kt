/*
 * Every call goes through print with the fixed tag Metro. plant adds a Tree to a list guarded by
 * its own lock. print copies that list under the lock and then calls each tree without the lock
 * held, so a tree planted during a call is seen only by later calls. The d and debug calls log at
 * DEBUG; i, logInfo, log and write at INFO; w and warn at WARN; and e, error and logError at
 * ERROR.
 */
package logging

import android.util.Log

/**
 * The app's one logger. Each call hands its message to the planted trees that take its level
 * (ItsApp plants one); with no tree planted nothing is written. `instance`, `writer`, `logger`
 * and `getInstance()` are the forms the callers reach it by.
 */
object Logger {
    private const val TAG = "Metro"
    private val trees = mutableListOf<Tree>()

    @JvmField val instance: Logger = this
    @JvmField val writer: Logger = this
    @JvmField val logger: Logger = this

    @JvmStatic fun getInstance(): Logger = this

    abstract class Tree {
        open fun isLoggable(tag: String, priority: Int): Boolean = true
        /**
         * The default sink writes to Android's log. When a throwable is given, its stack trace is
         * added on a new line after the message.
         */
        open fun log(priority: Int, tag: String, message: String, t: Throwable?) {
            Log.println(priority, tag, if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    @JvmStatic fun plant(tree: Tree) {
        synchronized(trees) { trees.add(tree) }
    }

    /**
     * A null message becomes the text null through toString. Trees are asked in the order they
     * were planted.
     */
    private fun print(priority: Int, message: Any?, t: Throwable? = null) {
        val planted = synchronized(trees) { trees.toList() }
        for (tree in planted) {
            if (tree.isLoggable(TAG, priority)) tree.log(priority, TAG, message.toString(), t)
        }
    }

    @JvmStatic fun d(message: Any?) = print(Log.DEBUG, message)
    /**
     * The lambda is evaluated even when no tree is planted or none takes the level.
     */
    @JvmStatic fun d(message: () -> Any?) = print(Log.DEBUG, message())
    @JvmStatic fun debug(message: Any?) = print(Log.DEBUG, message)
    @JvmStatic fun i(message: Any?) = print(Log.INFO, message)
    @JvmStatic fun logInfo(message: Any?) = print(Log.INFO, message)
    @JvmStatic fun log(message: Any?) = print(Log.INFO, message)
    @JvmStatic fun write(message: Any?) = print(Log.INFO, message)
    @JvmStatic fun w(message: Any?) = print(Log.WARN, message)
    @JvmStatic fun warn(message: Any?) = print(Log.WARN, message)
    @JvmStatic fun e(message: Any?) = print(Log.ERROR, message)
    @JvmStatic fun e(t: Throwable?, message: Any?) = print(Log.ERROR, message, t)
    @JvmStatic fun e(message: () -> Any?) = print(Log.ERROR, message())
    @JvmStatic fun error(message: Any?) = print(Log.ERROR, message)
    @JvmStatic fun error(t: Throwable?, message: Any?) = print(Log.ERROR, message, t)
    @JvmStatic fun logError(t: Throwable?, message: Any?) = print(Log.ERROR, message, t)
}
