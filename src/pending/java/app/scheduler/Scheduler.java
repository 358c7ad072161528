package app.scheduler;

import app.job.Job;

import probe.ProbeRunner;

import resolver.ClassResolver;

/**
 * Coordinates queuing and execution of jobs, probe groups, and dependencies managed by the host.
 */
public interface Scheduler {
  /**
   * Starts processing all currently registered tasks.
   */
  void start();

  /**
   * Cancels all registered jobs, probe groups, and dependencies.
   */
  void shutdown();

  /**
   * Requests that the scheduler update its state and start runnable tasks.
   */
  void update();

  /**
   * Cancels any jobs that share the supplied identifier.
   *
   * @param jobId the identifier of the jobs to cancel.
   */
  void cancelJobById(String jobId);

  /**
   * Queues a task for scheduling.
   *
   * @param task the task to queue.
   */
  void queue(Task task);

  /**
   * Queues a dependency task for resolution.
   *
   * @param dependency the dependency to queue.
   */
  void queueDependency(ClassResolver dependency);

  /**
   * Queues a probe group for execution.
   *
   * @param group the probe group to queue.
   */
  void queueGroup(ProbeRunner group);

  /**
   * Queues a job for execution.
   *
   * @param job the job to queue.
   */
  void queueJob(Job job);
}
