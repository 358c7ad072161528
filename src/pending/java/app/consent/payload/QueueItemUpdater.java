/*
 * Callback that maps one queued Payload2 to its replacement item.
 */
package app.consent.payload;

public interface QueueItemUpdater {
    public Payload2 updateQueueItem(Payload2 payload2);
}
