/*
 * Lists the four task queues, each with an ordered flag; only IO is unordered.
 */
package app.task.queue;

public enum QueueType {
  UI(true),
  Worker(true),
  IO(false),
  Primary(true);

  public final boolean ordered;

  QueueType(boolean ordered) {
    this.ordered = ordered;
  }
}
