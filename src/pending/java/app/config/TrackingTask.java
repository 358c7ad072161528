/*
 * Runs as a persistent IO-queue job that records when tracking last completed. It reports itself
 * already tracked once that time is later than the receive time of the current init response. The
 * HostParameters overrides each cast to Payload and forward to a typed method. A valid result
 * calls onTaskStart and then stamps lastTrackedMillis. Timeouts come from FixedTimeout, and
 * handled results always complete the job.
 */
package app.config;

import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.job.core.BaseJob;
import app.job.core.FeatureFactory;
import app.job.core.JobConstants;
import app.job.core.Payload;
import app.logging.ClassLogger;
import app.module.ModuleContext;
import app.scheduler.HostParameters;
import app.task.TaskManager;
import app.task.queue.QueueType;
import app.time.Clock;
import java.util.Arrays;
import logging.Diagnostics;

public final class TrackingTask extends BaseJob {

    public static final String TAG = JobConstants.NAME;
    public static final ClassLogger LOGGER = Diagnostics.getInstance().buildClassLogger("Tracker", TAG);

    /**
     * Zero until the first valid result, so checkAlreadyTracked is false for any non-negative
     * receive time.
     */
    public long lastTrackedMillis;

    public TrackingTask(final ModuleContext context) {
        super(TAG, Arrays.asList(new String[] { JobConstants.ALIAS }), JobType.Persistent, QueueType.IO, LOGGER);

        this.lastTrackedMillis = 0L;
    }

    public static FeatureFactory build(final ModuleContext context) {
        return new TrackingTask(context);
    }

    public final void onTaskStart(final TaskManager taskManager, final InitResponse init) {

    }

    public Operation completeTask(final Payload payload, final JobAction action) {

        return JobTransition.buildComplete();
    }

    @Override
    public Timeout createResult(final HostParameters parameters) {

        // The cast requires a Payload; any other HostParameters throws ClassCastException here and
        // in the other overrides.
        return buildPendingResult((Payload) parameters);
    }

    @Override
    public boolean isAlreadyTracked(final HostParameters parameters) {

        return checkAlreadyTracked((Payload) parameters);
    }

    public void onTaskResult(
        final Payload payload,
        final Void result,
        final boolean isValid,
        final boolean fromTimeout)
    {
        // Invalid results return before onTaskStart and before the timestamp, so they never count
        // as tracked.
        if (!isValid) {
            return;
        }

        onTaskStart(payload.context.getTaskManager(), payload.initState.init().getResponse());

        // Stamped after onTaskStart, so an init response received after this moment makes
        // checkAlreadyTracked false again.
        this.lastTrackedMillis = Clock.currentTimeMillis();
    }

    public void onTaskFinished(final Payload payload) {

    }

    public Timeout buildPendingResult(final Payload payload) {
        return FixedTimeout.build();
    }

    // Already tracked when the last run is newer than the current init response
    public boolean checkAlreadyTracked(final Payload payload) {

        // Example: received at 1000 and last tracked at 1500 gives true; a new response received
        // at 2000 gives false.
        final long installStartTimeMillis = payload.initState.init().getReceivedTimeMillis();

        return lastTrackedMillis > installStartTimeMillis;
    }

    @Override
    public Operation handleResult(final HostParameters parameters, final JobAction action) {

        return completeTask((Payload) parameters, action);
    }

    @Override
    public void finishTask(
        final HostParameters parameters,
        final Object result,
        final boolean isValid,
        final boolean fromTimeout)
    {
        onTaskResult((Payload) parameters, (Void) result, isValid, fromTimeout);
    }

    @Override
    public void notifyTaskFinished(final HostParameters parameters) {
        onTaskFinished((Payload) parameters);
    }
}
