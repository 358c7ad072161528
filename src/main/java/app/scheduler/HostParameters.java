/*
 * Base for host-supplied settings, holding a fixed duration in milliseconds.
 */
package app.scheduler;

public abstract class HostParameters {
  public final long durationMillis;

  public HostParameters(final long durationMillis) {
    this.durationMillis = durationMillis;
  }
}
