package app.install;

import java.util.Arrays;

import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.job.FixedTimeout;

import app.job.base.BaseJob;
import app.job.base.FeatureFactory;
import app.job.base.JobConstants;
import app.job.base.Payload;

import app.logging.ClassLogger;
import logging.Diagnostics;

import app.task.queue.QueueType;

import app.time.Clock;

/**
 * Tracker for the operations related to the Apps Limit Ad Tracking operations.
 */
public final class AppLimitAdTrackingTracker extends BaseJob {

    public static final String trackerName = JobConstants.APP_LIMIT_AD_TRACKING_JOB;
    public static final ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger("Tracker", trackerName);

    /**
     * The value is fixed per job instance, so each change needs a new job from build.
     */
    public final boolean appLimitAdTracking;

    public AppLimitAdTrackingTracker(final boolean appLimitAdTracking) {
        super(
            trackerName,
            Arrays.asList(new String[]{
                JobConstants.INSTALL_DEPENDENCY
            }),
            JobType.OneShot,
            QueueType.Worker,
            logger
        );

        this.appLimitAdTracking = appLimitAdTracking;
    }

    /**
     * Creator of a app limit ad tracker job.
     * @param appLimitAdTracking Whether the app limits ad tracking.
     * @return Feature instance that will run the associated job.
     */
    public static FeatureFactory build(final boolean appLimitAdTracking) {
        return new AppLimitAdTrackingTracker(appLimitAdTracking);
    }

    /**
     * Applies the app limit ad tracking job.
     * @param parameters Object containing payload state.
     * @param action Used to notify the scheduler about further actions to take.
     * @return Result of the job.
     */
    @Override
    public Operation doJobAction(final Payload parameters, final JobAction action) {
        // An unchanged value returns before anything is written. The updated-time value therefore
        // marks the last real change, not the last request.
        if (parameters.store.install().isAppLimitAdTracking() == appLimitAdTracking) {
            logger.trace("App Limit Ad Tracking value did not change, ignoring");
            return JobTransition.buildComplete();
        }

        // The data point identifiers and the stored flag are set together so both hold the same
        // value. The timestamp is read when the job runs, not when it is built.
        parameters.dataPoint.getDataPointIdentifiers().setAppLimitAdTracking(appLimitAdTracking);
        parameters.store.install().setAppLimitAdTracking(appLimitAdTracking);
        parameters.store.install().setAppLimitAdTrackingUpdatedTimeMillis(Clock.currentTimeMillis());

        return JobTransition.buildComplete();
    }

    /**
     * There are no follow up actions for the app limit ad tracking job.
     */
    @Override
    public void onSuccess(
        final Payload parameters,
        final Void output,
        final boolean wasAborted,
        final boolean didDrain
    ) {
        // Nothing to do on success.
    }

    /**
     * There are currently no preconditions.
     */
    @Override
    public Timeout buildPreconditions(final Payload parameters) {
        return FixedTimeout.build();
    }

    /**
     * Jobs are never deferred.
     */
    @Override
    public boolean isDeferredFor(final Payload parameters) {
        return false;
    }

    /**
     * Nothing to do on skipped.
     */
    @Override
    public void onSkipped(final Payload parameters) {
        // Nothing to do on skipped
    }
}
