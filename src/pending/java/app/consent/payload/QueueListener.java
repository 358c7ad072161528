/*
 * Callback that receives the queue and the storage change it reports.
 */
package app.consent.payload;

import storage.StorageChange;

public interface QueueListener {
    void onPayloadQueueChanged(PayloadQueue payloadQueue, StorageChange storageChange);
}
