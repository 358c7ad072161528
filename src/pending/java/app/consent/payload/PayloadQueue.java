/*
 * Declares a queue of Payload2 items with head access through get and remove, bulk updates, add,
 * update and remove timestamps, a length cap check, change listeners and shutdown.
 */
package app.consent.payload;

public interface PayloadQueue {
    boolean add(Payload2 payload);

    void addQueueChangedListener(QueueListener queueListener);

    Payload2 get();

    long getLastAddTimeMillis();

    long getLastRemoveTimeMillis();

    long getLastUpdateTimeMillis();

    boolean isMaxLength();

    int length();

    void remove();

    void removeAll();

    void removeQueueChangedListener(QueueListener queueListener);

    void shutdown(boolean killProcesses);

    void update(Payload2 payload);

    void updateAll(QueueItemUpdater queueItemUpdater);
}
