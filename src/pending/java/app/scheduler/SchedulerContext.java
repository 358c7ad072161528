/*
 * Immutable bundle passed to every initialize call: the host task manager, the host parameters,
 * and the scheduler acting as job listener.
 */
package app.scheduler;

import host.TaskManager;

import app.job.JobScheduler;

public final class SchedulerContext {
  public final TaskManager host;
  public final Object parameters;
  public final JobScheduler listener;

  public SchedulerContext(final TaskManager host, final Object parameters, final JobScheduler listener) {
    this.host = host;
    this.parameters = parameters;
    this.listener = listener;
  }
}
