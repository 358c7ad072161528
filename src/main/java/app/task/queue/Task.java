/*
 * Lifecycle contract for a scheduled task: start it now or after a delay, query its state, cancel
 * it, and the internal hooks that dispatch queued work and reset it.
 */
package app.task.queue;

import app.task.core.TaskAction;

public interface Task {
  void cancel();

  void cancelInternal();

  TaskAction getAction();

  QueueType getQueue();

  boolean isCompleted();

  boolean isDelayed();

  boolean isPending();

  boolean isQueued();

  boolean isStarted();

  boolean isSuccess();

  void start();

  void startDelayed(long delayMillis);

  void startIfQueuedInternal();
}
