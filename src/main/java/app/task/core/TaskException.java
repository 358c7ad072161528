/*
 * Failure type ScheduledTask treats as expected rather than reporting as uncaught.
 */
package app.task.core;

public final class TaskException extends Exception {
  public TaskException(String message) {
    super(message);
  }

  public TaskException(Throwable throwable) {
    super(throwable);
  }
}
