/*
 * Loads a profile once through an IO-queue task and lets callers block until it finishes, then
 * saves it on shutdown. load builds a task with this object as both its action and completion
 * listener: onTaskDoAction runs loadProfile and then releases a one-count latch, and
 * onTaskCompleted notifies the listener stored by load. isLoaded and the wait methods read that
 * latch. shutdownLock keeps loadProfile and saveProfile from running at once.
 */
package profile;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.task.core.ActionListener;
import app.task.core.ActionTask;
import app.task.queue.QueueType;
import app.task.queue.Task;
import app.task.queue.TaskCompletionListener;
import task.TaskManager;

public abstract class PersistedProfileLoader implements ProfileLoader, ActionListener, TaskCompletionListener {
    public final TaskManager taskManager;
    public final Object shutdownLock = new Object();
    public final Object stateLock = new Object();
    /**
     * Starts at one and reaches zero once, after loadProfile returns; a zero count means loaded.
     */
    public final CountDownLatch loadedLatch = new CountDownLatch(1);
    public volatile boolean loadStarted = false;
    public volatile ProfileLoadListener loadCallback = null;

    public final Context context;

    public PersistedProfileLoader(Context context, TaskManager taskManager) {
        this.context = context;
        this.taskManager = taskManager;
    }

    @Override
    public final boolean isLoaded() {
        synchronized (stateLock) {
            return loadedLatch.getCount() == 0L;
        }
    }

    @Override
    public final void load(ProfileLoadListener profileLoadListener) {
        synchronized (stateLock) {
            // Only the first call starts a task; later calls return without storing their
            // listener.
            if (loadStarted) {
                return;
            }

            loadStarted = true;
            loadCallback = profileLoadListener;
        }

        Task task = taskManager.buildTaskWithCallback(QueueType.IO, ActionTask.build(this), this);
        task.start();
    }

    @Override
    public final void onTaskCompleted(boolean success, Task task) {
        ProfileLoadListener listener = getLoadCallback();
        // load may have been given null, in which case no one is notified.
        if (listener != null) {
            listener.onProfileLoaded();
        }
    }

    @Override
    public final void onTaskDoAction() {
        synchronized (shutdownLock) {
            loadProfile();
        }

        synchronized (stateLock) {
            // Releases every thread blocked in waitUntilLoaded.
            loadedLatch.countDown();
        }
    }

    @Override
    public final void shutdown(boolean saveInBackground) {
        // Waits at most 10000 ms; a timeout or an unstarted load throws ProfileException, so
        // saveProfile is then not called.
        waitUntilLoaded(10000L);

        synchronized (shutdownLock) {
            saveProfile(saveInBackground);
        }
    }

    @Override
    public final void waitUntilLoaded() {
        // A non-positive timeout means waiting with no limit.
        waitUntilLoaded(-1L);
    }

    @Override
    public final void waitUntilLoaded(long timeoutMillis) {
        if (!isLoaded()) {
            synchronized (stateLock) {
                // Checked only while not loaded, so a caller that never called load fails fast
                // instead of blocking before any task exists.
                if (!loadStarted) {
                    throw new ProfileException("Failed to load persisted profile. attempted access before loading.");
                }
            }

            try {
                if (timeoutMillis <= 0) {
                    loadedLatch.await();
                } else {
                    if (!loadedLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        throw new ProfileException("Failed to load persisted profile, timed out.");
                    }
                }
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked as a ProfileException wrapping it.
                throw new ProfileException(e);
            }
        }
    }

    public abstract void loadProfile();

    public abstract void saveProfile(boolean saveInBackground);

    public final ProfileLoadListener getLoadCallback() {
        synchronized (stateLock) {
            return loadCallback;
        }
    }
}
