/*
 * Callback that performs an action and returns its result object.
 */
package app.task.core;

public interface ResultListener {
  Object onTaskDoActionWithResult();
}
