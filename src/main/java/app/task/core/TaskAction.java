/*
 * Unit of work a task runs, with result and reset.
 */
package app.task.core;

public interface TaskAction {
  void doAction();

  Object getResult();

  void reset();
}
