/*
 * Adds one wrapper domain to persisted storage once the deeplink-ready dependency is met;
 * DeeplinkProcessTask later checks link hosts against these domains to decide whether to unwrap.
 * executeJob appends with no consent check and completes without data. The job runs once on the
 * worker queue, never retries, uses the fixed default timeout and does nothing on completion or
 * reset. The HostParameters overrides cast to Payload and delegate to the typed methods.
 */
package app.deeplink2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import app.core.BaseJob;
import app.core.FeatureFactory;
import app.core.JobConstants;
import app.core.Payload;
import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.logging.ClassLogger;
import app.scheduler.HostParameters;
import app.task.queue.QueueType;
import logging.Diagnostics;

public class DeeplinkWrapperDomainTask
    extends BaseJob
{
    @NonNull public static final String TASK_NAME = JobConstants.JOB_DEEPLINK_WRAPPER_DOMAIN;
    @NonNull public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", TASK_NAME);

    /**
     * Stored exactly as passed in; how duplicates are handled is up to
     * appendDeeplinkWrapperDomain.
     */
    @NonNull public final String wrapperDomain;

    public DeeplinkWrapperDomainTask(@NonNull final String wrapperDomain)
    {
        // Uses the same DEPENDENCY_DEEPLINK_READY as the augmentation task, so both wait for the
        // same readiness signal.
        super(TASK_NAME, Arrays.asList(new String[]{JobConstants.DEPENDENCY_DEEPLINK_READY}), JobType.OneShot, QueueType.Worker, logger);

        this.wrapperDomain = wrapperDomain;
    }

    @NonNull
    public static FeatureFactory build(@NonNull final String wrapperDomain)
    {
        return new DeeplinkWrapperDomainTask(wrapperDomain);
    }

    @NonNull
    public Operation executeJob(@NonNull final Payload payload, @NonNull final JobAction action) {
        // Append to the persistence
        payload.persist.appendDeeplinkWrapperDomain(wrapperDomain);

        // Return success
        return JobTransition.buildComplete();
    }

    public void completeJob(
        @NonNull final Payload payload,
        @Nullable final Void data,
        boolean isSuccess,
        boolean isComplete)
    {
        // Do nothing
    }

    @NonNull
    @Override
    public Timeout buildTimeoutPolicy(@NonNull final HostParameters parameters) {
        return buildTimeout((Payload) parameters);
    }

    @Override
    public boolean isRetryable(@NonNull final HostParameters parameters) {
        return canRetry((Payload) parameters);
    }

    public void resetJob(@NonNull final Payload payload) {
        // Do nothing
    }

    @NonNull
    public Timeout buildTimeout(@NonNull final Payload payload) {
        return FixedTimeout.build();
    }

    /**
     * A failed append is not rescheduled.
     */
    public boolean canRetry(@NonNull final Payload payload) {
        return false;
    }

    @NonNull
    @Override
    public Operation execute(@NonNull final HostParameters parameters, @NonNull final JobAction action) {
        return executeJob((Payload) parameters, action);
    }

    @Override
    public void onComplete(
        @NonNull final HostParameters parameters,
        @Nullable final Object data,
        boolean isSuccess,
        boolean isComplete)
    {
        // data is cast to Void because executeJob attaches no result.
        completeJob((Payload) parameters, (Void) data, isSuccess, isComplete);
    }

    @Override
    public void reset(@NonNull final HostParameters parameters) {
        resetJob((Payload) parameters);
    }
}
