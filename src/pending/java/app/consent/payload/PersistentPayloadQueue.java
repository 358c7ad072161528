/*
 * Keeps payloads in a persistent storage queue as JSON strings: add and update serialize each
 * payload with toJson, while get and updateAll parse stored strings back into payloads. Each queue
 * operation delegates, under this object's lock, to the Storage that StorageQueueFactory builds
 * from the given key and length cap. The object is registered as the storage's listener only while
 * it has listeners of its own, and it relays each storage change to them.
 */
package app.consent.payload;

import android.content.Context;

import app.json.JsonObjectImpl;
import app.time.DataUtils;
import storage.Storage;
import storage.StorageChange;
import storage.StorageListener;
import storage.StorageQueueFactory;
import task.TaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PersistentPayloadQueue implements PayloadQueue, StorageListener {
    /**
     * Guarded by its own lock as well as by this object's lock; notification works on a copy, so
     * listeners can change the list.
     */
    public final List listeners = Collections.synchronizedList(new ArrayList());
    /**
     * True while this object is registered with storage; it prevents registering twice and
     * unregistering when not registered.
     */
    public boolean registered = false;
    public final Storage storage;

    public static PayloadQueue buildWithMaxLength(Context context, TaskManager taskManager, String key, int maxLength) {
        return new PersistentPayloadQueue(context, taskManager, key, maxLength);
    }

    public PersistentPayloadQueue(Context context, TaskManager taskManager, String key, int maxLength) {
        this.storage = StorageQueueFactory.buildWithMaxLength(context, taskManager, key, maxLength);
    }

    @Override
    public synchronized boolean add(Payload2 payload) {
        return this.storage.add(payload.toJson().toString());
    }

    @Override
    public synchronized void addQueueChangedListener(QueueListener listener) {
        // Removing first means that adding a listener twice leaves one entry, moved to the end.
        this.listeners.remove(listener);
        this.listeners.add(listener);
        if (!this.registered) {
            this.storage.addQueueChangedListener(this);
            this.registered = true;
        }
    }

    @Override
    public synchronized Payload2 get() {
        String value = this.storage.get();
        // A null from storage is returned as is, without parsing.
        if (value == null) {
            return null;
        }
        return AccountRestoreViewModel.buildWithJson(JsonObjectImpl.buildWithString(value));
    }

    @Override
    public synchronized long getLastAddTimeMillis() {
        return this.storage.getLastAddTimeMillis();
    }

    @Override
    public synchronized long getLastRemoveTimeMillis() {
        return this.storage.getLastRemoveTimeMillis();
    }

    @Override
    public synchronized long getLastUpdateTimeMillis() {
        return this.storage.getLastUpdateTimeMillis();
    }

    @Override
    public synchronized boolean isMaxLength() {
        return this.storage.isMaxLength();
    }

    @Override
    public synchronized int length() {
        return this.storage.length();
    }

    @Override
    public void onStorageQueueChanged(Storage storageQueue, StorageChange change) {
        // This method is not synchronized; iterating over a copy lets a listener add or remove
        // listeners during the callback without disturbing the loop.
        List list = DataUtils.synchronizedListCopy(this.listeners);
        for (QueueListener listener : (List<QueueListener>) list) {
            listener.onPayloadQueueChanged(this, change);
        }
    }

    @Override
    public synchronized void remove() {
        this.storage.remove();
    }

    @Override
    public synchronized void removeAll() {
        this.storage.removeAll();
    }

    @Override
    public synchronized void removeQueueChangedListener(QueueListener listener) {
        this.listeners.remove(listener);
        // Unregisters from storage once the last listener is gone, so a later add registers again.
        if (this.listeners.isEmpty() && this.registered) {
            this.storage.removeQueueChangedListener(this);
            this.registered = false;
        }
    }

    @Override
    public synchronized void shutdown(boolean killProcesses) {
        this.storage.shutdown(killProcesses);
    }

    @Override
    public synchronized void update(Payload2 payload) {
        this.storage.update(payload.toJson().toString());
    }

    @Override
    public synchronized void updateAll(QueueItemUpdater queueItemUpdater) {
        // Each stored string goes through updateJson, and storage receives the string it returns,
        // or null.
        storage.updateAll(value -> PersistentPayloadQueue.updateJson(queueItemUpdater, value));
    }

    // Rebuilds the payload from its stored JSON, lets the updater change it and serializes the result.
    public static String updateJson(QueueItemUpdater queueItemUpdater, String value) {
        Payload2 payload = AccountRestoreViewModel.buildWithJson(JsonObjectImpl.buildWithString(value));
        payload = queueItemUpdater.updateQueueItem(payload);
        // If the updater returns null, null is returned instead of JSON.
        if (payload != null) {
            return payload.toJson().toString();
        }
        return null;
    }
}
