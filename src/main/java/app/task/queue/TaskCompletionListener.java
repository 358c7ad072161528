/*
 * Optional per-task callback told whether a finished task succeeded.
 */
package app.task.queue;

public interface TaskCompletionListener {
  void onTaskCompleted(boolean success, Task task);
}
