/*
 * Moves a worker into the foreground before it starts and reports the result through future. The
 * worker is skipped, and future completes with null, when its spec is not important or when
 * ProbeRunner.isAtLeastS() is true. Otherwise getForegroundInfoAsync is called on the main thread
 * executor. When that result arrives, a listener, also on the main thread, marks the worker to run
 * in the foreground and chains future to the ForegroundUpdater call. Any failure along the way
 * ends up in future as an exception.
 */
package app.work;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;

import app.async.CancellableFuture;
import app.build.ProbeRunner;
import app.concurrent.ForegroundInfo;
import app.concurrent.ForegroundUpdater;
import app.concurrent.PrivacyModule;
import app.futures.SettableFuture;
import app.model.WorkSpec;
import app.threading.TaskExecutor;

/**
 * {@link WorkForegroundRunnable} moves an important {@link ListenableWorker} into the foreground
 * before it runs; the outcome is reported through {@link #getFuture()}.
 */
public class WorkForegroundRunnable implements Runnable {

    public static final String TAG = PrivacyModule.tagWithPrefix("WorkForegroundRunnable");

    public final SettableFuture future = SettableFuture.create();
    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker listenableWorker;
    public final ForegroundUpdater foregroundUpdater;
    public final TaskExecutor taskExecutor;

    @SuppressLint("LambdaLast")
    public WorkForegroundRunnable(@NonNull Context context,
                                  @NonNull WorkSpec workSpec,
                                  @NonNull ListenableWorker worker,
                                  @NonNull ForegroundUpdater foregroundUpdater,
                                  @NonNull TaskExecutor taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.listenableWorker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @NonNull
    public CancellableFuture getFuture() {
        return future;
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    @Override
    public void run() {
        // Both skip conditions complete the future at once with null, so callers waiting on
        // getFuture() continue immediately.
        if (!workSpec.important || ProbeRunner.isAtLeastS()) {
            future.set(null);
        } else {
            // Ask the worker for its ForegroundInfo on the main thread
            final SettableFuture foregroundFuture = SettableFuture.create();

            taskExecutor
                    .getMainThreadExecutor()
                    .execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // setFuture makes foregroundFuture follow the worker's own
                                    // future, so it completes when the worker's ForegroundInfo is
                                    // ready or fails with the same error.
                                    foregroundFuture.setFuture(listenableWorker.getForegroundInfoAsync());
                                }
                            });

            // The listener is attached after the task is submitted. It still runs if
            // foregroundFuture has already completed by then.
            foregroundFuture.addListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        ForegroundInfo foregroundInfo = (ForegroundInfo) foregroundFuture.get();
                        // A worker marked important must supply ForegroundInfo. A null value is
                        // turned into an IllegalStateException that names the spec id.
                        if (foregroundInfo == null) {
                            String message = String.format(
                                    "Worker was marked important (%s) but did not provide "
                                            + "ForegroundInfo",
                                    workSpec.id);
                            throw new IllegalStateException(message);
                        }
                        PrivacyModule.get()
                                .debug(TAG, String.format("Updating notification for %s", workSpec.id));
                        // The worker is flagged before the updater is called, so the flag is set
                        // even if setForegroundAsync later fails.
                        listenableWorker.setRunInForeground(true);

                        // future completes only when the updater's future does, so getFuture()
                        // covers the whole foreground switch.
                        future.setFuture(
                                foregroundUpdater.setForegroundAsync(
                                        context,
                                        listenableWorker.getId(),
                                        foregroundInfo));
                    } catch (Throwable throwable) {
                        // Catches failures from get(), the null check and the updater call alike,
                        // and completes future exceptionally instead of leaving it pending.
                        future.setException(throwable);
                    }
                }
            }, taskExecutor.getMainThreadExecutor());
        }
    }
}
