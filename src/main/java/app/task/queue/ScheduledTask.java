/*
 * Drives one TaskAction through the states Pending, Delayed, Queued, Started and Completed, with
 * stateLock guarding each transition. startDelayed either queues at once, posting onTaskQueued to
 * the main handler, or waits on the main handler for DelayedRunnable to queue it.
 * startIfQueuedInternal moves a Queued task to Started and dispatches runTask by queue type.
 * RunTaskRunnable runs the action, records success and posts CompletionRunnable, which marks the
 * task Completed and notifies the optional result callback and then the scheduler. cancel resets
 * everything and reports completion.
 */
package app.task.queue;

import android.os.Handler;

import app.task.core.TaskAction;
import app.task.core.TaskException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class ScheduledTask implements Task {
  public final Handler backgroundHandler;
  public final ExecutorService executor;
  public final Handler mainHandler;
  public final TaskCompletionListener resultCallback;
  /**
   * Guards state reads and transitions; it is reentrant, so cancel can call cancelInternal and
   * isSuccess can call isCompleted while holding it.
   */
  public final Object stateLock = new Object();
  public final TaskScheduler listener;
  public final QueueType queueType;
  public final Runnable runTask;
  public final Runnable delayedRunnable;
  public final Runnable completionRunnable;
  public final TaskAction action;
  /**
   * Held while the action runs, so two runs of this task's action never overlap.
   */
  public final Object workLock = new Object();

  public volatile TaskState state = TaskState.Pending;
  public volatile boolean success = false;
  /**
   * Set only for Worker and IO runs, so cancelInternal can cancel the executor job.
   */
  public Future future = null;

  public static Task build(
      Handler mainHandler,
      Handler backgroundHandler,
      ExecutorService executor,
      QueueType queueType,
      TaskScheduler listener,
      TaskAction action) {
    return new ScheduledTask(mainHandler, backgroundHandler, executor, queueType, listener, action, null);
  }

  public static Task buildWithCallback(
      Handler mainHandler,
      Handler backgroundHandler,
      ExecutorService executor,
      QueueType queueType,
      TaskScheduler listener,
      TaskAction action,
      TaskCompletionListener resultCallback) {
    return new ScheduledTask(mainHandler, backgroundHandler, executor, queueType, listener, action,
        resultCallback);
  }

  public ScheduledTask(
      Handler mainHandler,
      Handler backgroundHandler,
      ExecutorService executor,
      QueueType queueType,
      TaskScheduler listener,
      TaskAction action,
      TaskCompletionListener resultCallback) {
    this.mainHandler = mainHandler;
    this.backgroundHandler = backgroundHandler;
    this.executor = executor;
    this.queueType = queueType;
    this.listener = listener;
    this.action = action;
    this.resultCallback = resultCallback;
    // Each runnable is wrapped once and kept, so removeCallbacks in cancelInternal matches the
    // exact instance that was posted.
    this.runTask = listener.wrapRunnable(new RunTaskRunnable());
    this.delayedRunnable = listener.wrapRunnable(new DelayedRunnable());
    this.completionRunnable = listener.wrapRunnable(new CompletionRunnable());
  }

  @Override
  public void cancel() {
    synchronized (stateLock) {
      // Cancelling a Completed task does nothing; any other state is reset and then finished as
      // Completed with success false.
      if (!isPending() && !isDelayed() && !isQueued() && !isStarted()) {
        return;
      }
      cancelInternal();
      state = TaskState.Completed;
    }
    postCompleted();
  }

  @Override
  public void cancelInternal() {
    synchronized (stateLock) {
      // Back to Pending with the action's result cleared and every posted step removed, so no
      // earlier step fires later.
      state = TaskState.Pending;
      success = false;
      action.reset();
      mainHandler.removeCallbacks(delayedRunnable);
      mainHandler.removeCallbacks(completionRunnable);
      mainHandler.removeCallbacks(runTask);
      backgroundHandler.removeCallbacks(runTask);
      if (future != null) {
        // Passing false does not interrupt a running action; RunTaskRunnable's second isStarted
        // check then drops its completion.
        future.cancel(false);
        future = null;
      }
    }
  }

  @Override
  public TaskAction getAction() {
    return action;
  }

  @Override
  public QueueType getQueue() {
    return queueType;
  }

  @Override
  public boolean isCompleted() {
    synchronized (stateLock) {
      return state == TaskState.Completed;
    }
  }

  @Override
  public boolean isDelayed() {
    synchronized (stateLock) {
      return state == TaskState.Delayed;
    }
  }

  @Override
  public boolean isPending() {
    synchronized (stateLock) {
      return state == TaskState.Pending;
    }
  }

  @Override
  public boolean isQueued() {
    synchronized (stateLock) {
      return state == TaskState.Queued;
    }
  }

  @Override
  public boolean isStarted() {
    synchronized (stateLock) {
      return state == TaskState.Started;
    }
  }

  @Override
  public boolean isSuccess() {
    synchronized (stateLock) {
      // Success is reported only once Completed, since RunTaskRunnable sets it before
      // CompletionRunnable runs.
      if (!isCompleted()) {
        return false;
      }
      return success;
    }
  }

  @Override
  public void start() {
    startDelayed(0);
  }

  @Override
  public void startDelayed(long delayMillis) {
    synchronized (stateLock) {
      // Only Pending or Completed tasks can start, so a finished task can be rerun; calls while
      // Delayed, Queued or Started are ignored.
      if (!isPending() && !isCompleted()) {
        return;
      }
      action.reset();
      // For example, a delay of 0 or -5 queues at once and posts onTaskQueued; 500 sets Delayed
      // and DelayedRunnable queues it 500 ms later.
      if (delayMillis <= 0) {
        state = TaskState.Queued;
        postQueued();
      } else {
        state = TaskState.Delayed;
        mainHandler.postDelayed(delayedRunnable, delayMillis);
      }
    }
  }

  @Override
  public void startIfQueuedInternal() {
    synchronized (stateLock) {
      if (!isQueued()) {
        return;
      }
      state = TaskState.Started;
      // UI runs on the background handler, Primary on the main handler, and Worker and IO on the
      // executor.
      if (queueType == QueueType.UI) {
        backgroundHandler.post(runTask);
      } else if (queueType == QueueType.Primary) {
        mainHandler.post(runTask);
      } else {
        this.future = executor.submit(runTask);
      }
    }
  }

  public final void postCompleted() {
    mainHandler.post(listener.wrapRunnable(this::notifyCompleted));
  }

  public final void postQueued() {
    mainHandler.post(listener.wrapRunnable(this::notifyQueued));
  }

  public final void notifyCompleted() {
    listener.onTaskCompleted(this);
  }

  public final void notifyQueued() {
    listener.onTaskQueued(this);
  }

  public final class RunTaskRunnable implements Runnable {
    @Override
    public void run() {
      if (!isStarted()) {
        return;
      }
      try {
        synchronized (workLock) {
          action.doAction();
          // A cancel during the action leaves the state Pending, so the run ends without posting
          // completion; cancel has already posted its own notice.
          if (!isStarted()) {
            return;
          }
          success = true;
        }
      } catch (Throwable throwable) {
        success = false;
        // A TaskException is an expected failure; anything else is reported as uncaught
        if (!(throwable instanceof TaskException)) {
          listener.onUncaughtException(Thread.currentThread(), throwable);
        }
      }
      // Completion always moves to the main handler, after both success and failure.
      mainHandler.post(completionRunnable);
    }
  }

  public final class CompletionRunnable implements Runnable {
    @Override
    public void run() {
      boolean isSuccess = false;
      synchronized (stateLock) {
        // Drops completion for a task cancelled after its run posted this step.
        if (!isStarted()) {
          return;
        }
        state = TaskState.Completed;
        isSuccess = isSuccess();
      }
      // Callbacks run outside stateLock, the per-task result callback before the scheduler.
      if (resultCallback != null) {
        resultCallback.onTaskCompleted(isSuccess, ScheduledTask.this);
      }
      listener.onTaskCompleted(ScheduledTask.this);
    }
  }

  public final class DelayedRunnable implements Runnable {
    @Override
    public void run() {
      synchronized (stateLock) {
        // Only a still-Delayed task moves to Queued; the scheduler is notified either way.
        if (isDelayed()) {
          state = TaskState.Queued;
        }
      }
      listener.onTaskQueued(ScheduledTask.this);
    }
  }
}
