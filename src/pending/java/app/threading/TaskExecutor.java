/*
 * Gives access to a background executor and a main-thread executor, with methods that run
 * runnables on each.
 */
package app.threading;

import java.util.concurrent.Executor;

import app.work.DisplayUtil;

public interface TaskExecutor {
    DisplayUtil getBackgroundExecutor();
    Executor getMainThreadExecutor();
    void executeOnBackgroundThread(Runnable runnable);
    void postToMainThread(Runnable runnable);
}
