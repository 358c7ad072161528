/*
 * Records one deeplink augmentation key/value pair in the persisted data point once the
 * deeplink-ready dependency is satisfied. executeJob skips the write when consent is restricted
 * and otherwise appends the pair; both paths complete without data. The HostParameters overrides
 * cast to Payload and delegate to the typed methods. The job runs once on the worker queue, never
 * retries, uses the fixed default timeout, and has nothing to do on completion or reset.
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

public final class DeeplinkAugmentationTask
    extends BaseJob
{
    @NonNull public static final String TASK_NAME = JobConstants.JOB_DEEPLINK_AUGMENTATION;
    @NonNull public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", TASK_NAME);

    /**
     * Both values are stored exactly as passed in; whether a repeated key replaces or adds an
     * entry is up to appendDeeplinksAugmentation.
     */
    @NonNull public final String augmentationKey;
    @NonNull public final String augmentationValue;

    public DeeplinkAugmentationTask(@NonNull final String augmentationKey, @NonNull final String augmentationValue)
    {
        // Scheduling waits on DEPENDENCY_DEEPLINK_READY, and the job is OneShot on the Worker
        // queue.
        super(TASK_NAME, Arrays.asList(new String[]{JobConstants.DEPENDENCY_DEEPLINK_READY}), JobType.OneShot, QueueType.Worker, logger);

        this.augmentationKey = augmentationKey;
        this.augmentationValue = augmentationValue;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static FeatureFactory build(@NonNull final String augmentationKey, @NonNull final String augmentationValue)
    {
        return new DeeplinkAugmentationTask(augmentationKey, augmentationValue);
    }

    @NonNull
    public Operation executeJob(@NonNull final Payload payload, @NonNull final JobAction action) {
        // Ignore if privacy policy is restrictive
        if (payload.profile.isConsentRestricted()) {
            logger.trace("Consent restricted, ignoring");
            return JobTransition.buildComplete();
        }

        // Append to the persistence
        payload.persist.getDataPointInstance().appendDeeplinksAugmentation(augmentationKey, augmentationValue);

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
     * Returning false means a failed run is not rescheduled.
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
        // data is cast to Void because executeJob never attaches a result.
        completeJob((Payload) parameters, (Void) data, isSuccess, isComplete);
    }

    @Override
    public void reset(@NonNull final HostParameters parameters) {
        resetJob((Payload) parameters);
    }
}
