/*
 * Runs as a one-shot job on the worker queue, named JobConstants.JOB_ID with
 * JobConstants.JOB_ALIAS as its alias. It is never skipped and builds a FixedTimeout. It completes
 * with the device ID resolved from the payload's main state, which dispatchTask then schedules
 * into runTask through the task manager's runOnUiThread. onFinish does nothing.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import app.core.JobConstants;
import app.core.BaseJob;
import app.core.FeatureFactory;
import app.core.Payload;

import logging.Diagnostics;

import app.logging.ClassLogger;

import app.job.Operation;
import app.job.JobAction;
import app.job.FixedTimeout;
import app.job.Timeout;
import app.job.JobTransition;
import app.job.JobType;

import app.task.queue.QueueType;

import app.probe.ProbeRunner;

/**
 * One-shot job that completes with the resolved device ID and hands it to the UI thread.
 */
public final class OneShotTracker
        extends BaseJob<Payload, String>
{
    public static final @NonNull String NAME = JobConstants.JOB_ID;

    public static final @NonNull ClassLogger LOGGER = Diagnostics.getInstance().buildClassLogger("Tracker", NAME);

    public static @NonNull FeatureFactory build(@NonNull final ProbeRunner probeRunner) {
        return new OneShotTracker(probeRunner);
    }

    public OneShotTracker(@NonNull final ProbeRunner probeRunner) {
        super(NAME, Arrays.asList(JobConstants.JOB_ALIAS), JobType.OneShot, QueueType.Worker, LOGGER);
    }

    @NonNull
    @Override
    public Timeout buildResult(@NonNull final Payload payload) {
        return FixedTimeout.build();
    }

    @Override
    public boolean shouldSkip(@NonNull final Payload payload) {
        return false;
    }

    @NonNull
    @Override
    public Operation buildCompleteWithDeviceId(@NonNull final Payload payload, @NonNull final JobAction jobAction) {
        // The ID is read from payload.state.main() when the job completes, so it reflects whatever
        // that state has resolved by then.
        return JobTransition.buildCompleteWithData(payload.state.main().getResolvedDeviceId());
    }

    public final void runTask(@NonNull String deviceId) {
        throw null;
    }

    @Override
    public void dispatchTask(@NonNull Payload payload,
                             @Nullable String data,
                             boolean didTimeout,
                             boolean didThrow)
    {
        // A null ID schedules nothing, so runTask is only reached with a non-null value; the
        // didTimeout and didThrow flags do not change this.
        if (data == null) {
            return;
        }

        payload.context.getTaskManager().runOnUiThread(() -> runTask(data));
    }

    @Override
    public void onFinish(@NonNull Payload payload) {}
}
