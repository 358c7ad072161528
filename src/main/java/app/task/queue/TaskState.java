/*
 * Task lifecycle states; Delayed is skipped when a task starts without delay.
 */
package app.task.queue;

public enum TaskState {
  Pending,
  Delayed,
  Queued,
  Started,
  Completed,
}
