package app.scheduler;

import java.util.List;

/**
 * Describes the contract for work that can be scheduled by a SchedulerImpl.
 */
public interface Task {
  /**
   * Gets the collection of dependency identifiers required before the task may run.
   *
   * @return the list of dependency identifiers.
   */
  List<String> getDependencies();

  /**
   * Gets the identifier that represents the task.
   *
   * @return the task identifier.
   */
  String getId();

  /**
   * Initializes any state required before the task is scheduled for execution.
   *
   * @param context the scheduler context in which the task operates.
   */
  void initialize(SchedulerContext context);

  /**
   * Requests cancellation of the task.
   */
  void cancel();

  /**
   * Updates the task state based on the readiness of its dependencies.
   *
   * @param dependenciesMet {@code true} when all dependencies have resolved successfully.
   */
  void update(boolean dependenciesMet);

  /**
   * Determines whether the task has already completed its work.
   *
   * @return {@code true} when the task has completed; otherwise {@code false}.
   */
  boolean isCompleted();
}
