/*
 * Callbacks a task uses to report queueing, completion and uncaught errors, and to wrap its
 * runnables.
 */
package app.task.queue;

public interface TaskScheduler {
  void onTaskCompleted(Task task);

  void onTaskQueued(Task task);

  Runnable wrapRunnable(Runnable runnable);

  void onUncaughtException(Thread thread, Throwable throwable);
}
