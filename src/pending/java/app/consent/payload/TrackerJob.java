/*
 * Refreshes six payload queues (click, update, identityLink, token, session, event) by refilling
 * each Payload2 and checking whether it is still allowed. Each lifecycle override casts
 * HostParameters to Payload and hands off to a matching method. execute runs updateAllQueues,
 * which passes one shared updater into processQueue per queue. A successful completion stamps
 * lastUpdateTimeMillis, and onRun reports isCurrent, which compares that stamp against the init
 * received time and consent state time.
 */
package app.consent.payload;

import java.util.Arrays;

import app.base.BaseJob;
import app.base.FeatureFactory;
import app.base.JobConstants;
import app.base.Payload;
import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.logging.ClassLogger;
import app.scheduler.HostParameters;
import app.task.queue.QueueType;
import app.time.Clock;
import logging.Diagnostics;

/**
 * Job that refreshes every queued payload and drops the ones that are no longer allowed.
 */

public final class TrackerJob extends BaseJob {
    public static final String TAG = JobConstants.JOB_TRACKER;

    public static final ClassLogger LOG = Diagnostics.getInstance().buildClassLogger("Tracker", TAG);

    public TrackerJob() {
        super(TAG, Arrays.asList(JobConstants.JOB_TRACKER_DEPENDENCY), JobType.Persistent, QueueType.IO, LOG);
    }

    /**
     * Instance state written only by recordTimestamp and read by isCurrent; the initial 0 makes
     * isCurrent false whenever either compared time is positive.
     */
    public long lastUpdateTimeMillis = 0;

    public static FeatureFactory build() {
        return new TrackerJob();
    }

    @Override
    public Timeout onPrepare(HostParameters parameters) {
        // Every override casts the same way, so a HostParameters that is not a Payload fails with
        // ClassCastException.
        return buildStep((Payload) parameters);
    }

    @Override
    public boolean onRun(HostParameters parameters) {
        return isCurrent((Payload) parameters);
    }

    @Override
    public Operation execute(HostParameters parameters, JobAction action) {
        return updateAllQueues((Payload) parameters, action);
    }

    @Override
    public void onComplete(HostParameters parameters, Object object, boolean success, boolean exception) {
        recordTimestamp((Payload) parameters, (Void) object, success, exception);
    }

    @Override
    public void onStart(HostParameters parameters) {
        prepare((Payload) parameters);
    }

    /**
     * Returns the filled and validated payload, or null if it is no longer allowed
     */
    public static Payload2 fillAndValidate(Payload payload, Payload2 payload2) {
        // Fill runs before the check so that isAllowed judges the refreshed item, not the stale
        // one.
        payload2.fill(payload.host.getContext(), payload.params);

        if (!payload2.isAllowed(payload.host.getContext(), payload.params)) {
            LOG.trace("Removing payload that is no longer allowed");

            return null;
        }

        return payload2;
    }

    // Updates every queue item and removes the ones that are no longer allowed
    public final void processQueue(PayloadQueue queue, String queueName, QueueItemUpdater updater) {
        // An empty queue is logged and skipped without calling updateAll.
        if (queue.length() == 0) {

            LOG.trace("Skipping " + queueName + " queue, empty");

            return;
        }

        LOG.trace("Updating " + queueName + " queue");

        queue.updateAll(updater);
    }

    public Operation updateAllQueues(final Payload payload, final JobAction jobAction) {
        // The anonymous updater captures payload so fillAndValidate gets the host context and
        // params for every item.
        QueueItemUpdater updater = new QueueItemUpdater() {
            @Override
            public Payload2 updateQueueItem(Payload2 payload2) {
                return fillAndValidate(payload, payload2);
            }
        };

        // All six queues are processed in this fixed order before the job reports completion.
        processQueue(payload.data.clickQueue(), "click", updater);
        processQueue(payload.data.updateQueue(), "update", updater);
        processQueue(payload.data.identityLinkQueue(), "identityLink", updater);
        processQueue(payload.data.tokenQueue(), "token", updater);
        processQueue(payload.data.sessionQueue(), "session", updater);
        processQueue(payload.data.eventQueue(), "event", updater);

        return JobTransition.buildComplete();
    }

    /** Stores the current time when the job completes successfully **/
    public void recordTimestamp(Payload payload, Void aVoid, boolean wasSuccessful, boolean didExcept) {
        // On failure the previous stamp is kept, so isCurrent stays false for inputs newer than
        // the last success.
        if (!wasSuccessful) return;

        lastUpdateTimeMillis = Clock.currentTimeMillis();
    }

    public void prepare( final Payload payload) { }

    public Timeout buildStep(final Payload payload) {
        return FixedTimeout.build();
    }

    /**
     * Returns true if the last update is at least as recent as both the init
     * received time and the consent state time.
     */
    public boolean isCurrent( final Payload payload) {
        long updateTimeMillis = payload.data.init().getReceivedTimeMillis();
        long consentTimeMillis = payload.data.privacy().getConsentStateTimeMillis();

        // For example, last update 1000 with received time 900 and consent time 1200 gives false,
        // because the consent change is newer.
        return lastUpdateTimeMillis >= updateTimeMillis && lastUpdateTimeMillis >= consentTimeMillis;
    }
}
