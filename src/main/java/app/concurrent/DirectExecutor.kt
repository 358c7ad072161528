/*
 * Runs each submitted command synchronously on the caller's thread, through a single enum
 * instance.
 */
package app.concurrent

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }
    override fun toString(): String {
        return "DirectExecutor"
    }
}
