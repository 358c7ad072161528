package app.work;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.concurrent.PrivacyModule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Allows you to setup timeouts for your Work.
 */

public class WorkTimer {

    /**
     * Log tag for every message this class writes.
     */
    public static final String TAG = PrivacyModule.tagWithPrefix("WorkTimer");

    /**
     * Threads are named with a running count, so the first is "WorkManager-WorkTimer-thread-0".
     * The count is not synchronized, and it relies on the single-thread executor creating threads
     * one at a time.
     */
    public final ThreadFactory threadFactory = new ThreadFactory() {
        public int threadCount = 0;

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = Executors.defaultThreadFactory().newThread(runnable);
            thread
                    .setName("WorkManager-WorkTimer-thread-" + threadCount);
            threadCount++;
            return thread;
        }

    };

    /**
     * Both maps are keyed by workSpecId and guarded by lock. Every method shown here adds or
     * removes an entry in both maps together.
     */
    public final Map<String, TimeoutRunnable> timers = new HashMap<>();
    public final Map<String, TimeLimitListener> listeners = new HashMap<>();
    public final Object lock;
    public final ScheduledExecutorService executorService;

    /**
     * Constructor
     */
    public WorkTimer() {
        lock = new Object();
        executorService = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    @NonNull
    public ScheduledExecutorService getExecutorService() {
        return executorService;
    }

    @VisibleForTesting
    public synchronized @NonNull
    Map<String, TimeLimitListener> getListeners() {
        return listeners;
    }

    @VisibleForTesting
    public synchronized @NonNull Map<String, TimeoutRunnable> getTimerMap() {
        return timers;
    }

    /**
     * Cleans up and shuts down this {@link WorkTimer}.
     */
    public void onDestroy() {
        // shutdownNow drops timeouts that have not fired yet, so their listeners are never called.
        // Calling this a second time does nothing.
        if (!executorService.isShutdown()) {
            executorService.shutdownNow();
        }
    }

    /**
     * Starts a timer for a given workSpecId.
     *
     * @param workSpecId            The work spec that should timeout
     * @param timeLimitMilliseconds The timeout in milliseconds
     * @param listener              The {@link TimeLimitListener} to call when the timer is
     *                              complete
     */
    public void startTimer(@NonNull String workSpecId, long timeLimitMilliseconds,
                           @NonNull TimeLimitListener listener) {
        // Holding lock makes stop, replace and schedule a single step against run() and
        // stopTimer().
        synchronized (lock) {
            PrivacyModule.get().debug(TAG, String.format("Starting timer for %s", workSpecId));

            // Drops any timer already running for this work spec
            stopTimer(workSpecId);

            TimeoutRunnable timeoutRunnable =
                    new TimeoutRunnable(this, workSpecId);
            timers.put(workSpecId, timeoutRunnable);
            listeners.put(workSpecId, listener);

            // A zero or negative delay runs the timeout as soon as the executor thread is free.
            executorService.schedule(
                    timeoutRunnable,
                    timeLimitMilliseconds,
                    TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Ends tracking the execution time fo a workSpecId to prevent {@link TimeLimitListener} from
     * being invoked.
     */
    public void stopTimer(@NonNull String workSpecId) {
        synchronized (lock) {
            // This does nothing when no timer is recorded for workSpecId.
            TimeoutRunnable existing = timers.remove(workSpecId);
            if (existing != null) {
                PrivacyModule.get().debug(TAG, String.format("Stopping timer for %s", workSpecId));
                listeners.remove(workSpecId);
            }
        }
    }

    /**
     * A callback interface for when work has exceeded its time limit.
     */
    public interface TimeLimitListener {
        void onTimeLimitExceeded(@NonNull String workSpecId);
    }

    /**
     * A class that adheres to the contract required by the Executor.
     */
    public static class TimeoutRunnable implements Runnable {
        public final @NonNull
        WorkTimer workTimer;
        public final @NonNull
        String workSpecId;

        public TimeoutRunnable(@NonNull WorkTimer workTimer, @NonNull String workSpecId) {
            this.workTimer = workTimer;
            this.workSpecId = workSpecId;
        }

        @Override
        public void run() {
            // The listener runs while lock is held. It may call startTimer or stopTimer on this
            // thread, but it must not wait on another thread that needs lock.
            synchronized (workTimer.lock) {
                TimeoutRunnable existing = workTimer.timers.remove(workSpecId);
                if (existing != null) {
                    TimeLimitListener listener = workTimer.listeners.remove(workSpecId);
                    if (listener != null) {
                        listener.onTimeLimitExceeded(workSpecId);
                    }
                } else {
                    // The timer was stopped before its delay ran out.
                    PrivacyModule.get()
                            .debug(
                                    "WrkTimerRunnable",
                                    String.format("Timer with %s is already marked as complete.",
                                            workSpecId));
                }
            }
        }
    }
}
