/*
 * Runnable that queueGroup posts to the host's primary thread after start; running it adds the
 * probe group through SchedulerImpl.runAddGroup.
 */
package app.scheduler;

import probe.ProbeRunner;

public final class GroupRunner implements Runnable {
  public final SchedulerImpl scheduler;
  private final ProbeRunner runner;

  public GroupRunner(final SchedulerImpl scheduler, final ProbeRunner runner) {
    this.scheduler = scheduler;
    this.runner = runner;
  }

  @Override
  public final void run() {
    SchedulerImpl.runAddGroup(this.scheduler, this.runner);
  }
}
