/*
 * Callback run as a task's action when no result is needed.
 */
package app.task.core;

public interface ActionListener {
  void onTaskDoAction();
}
