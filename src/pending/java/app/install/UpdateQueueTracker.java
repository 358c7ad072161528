package app.install;

import android.util.Pair;

import java.util.Arrays;

import app.consent.payload.PayloadQueue;
import app.consent.payload.QueueListener;
import app.consent.payload.PayloadSender;

import app.job.JobAction;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.job.FixedTimeout;

import app.job.base.BaseJob;
import app.job.base.JobConstants;
import app.job.base.Payload;
import app.job.base.FeatureFactory;

import app.logging.ClassLogger;
import logging.Diagnostics;

import app.storage.StorageChange;

import app.task.queue.QueueType;

/**
 * Associated tracker for processing items within the update queue.
 */
public final class UpdateQueueTracker extends BaseJob implements QueueListener {

    public static final String trackerName = JobConstants.UPDATE_QUEUE_JOB;
    public static final ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger("Tracker", trackerName);

    /**
     * Starts at 1 and is passed to every send. It grows only when the sender's result reports
     * true, and onSkipped resets it to 1.
     */
    public int sendCount;

    public UpdateQueueTracker() {
        super(
            trackerName,
            Arrays.asList(new String[]{
                JobConstants.PAYLOAD_DEPENDENCY
            }),
            JobType.Persistent,
            QueueType.IO,
            logger
        );

        sendCount = 1;
    }

    /**
     * Instance creator of the update tracker.
     * @return Instance of the update tracker.
     */
    public static FeatureFactory build() {
        return new UpdateQueueTracker();
    }

    /**
     * Send updates for events within the update queue.
     * @param parameters Object containing payload state.
     * @param action Used to notify the scheduler about further actions to take.
     * @return Result of the send.
     */
    @Override
    public Operation doJobAction(final Payload parameters, final JobAction action) {
        final Pair<Boolean, Operation> results =
            PayloadSender.sendPayload(
                logger,
                sendCount,
                parameters,
                parameters.store.updateQueue()
            );

        // Only a true first element advances the count. The second element is returned unchanged
        // as the job result.
        if (results.first) {
            ++sendCount;
        }

        return results.second;
    }

    /**
     * There are no follow up steps to be taken when a payload is successfully sent.
     */
    @Override
    public void onSuccess(
        final Payload parameters,
        final Void output,
        final boolean wasAborted,
        final boolean didDrain
    ) {
        // Nothing to do on send
    }

    /**
     * Attaches itself as a listener to the updates queue, to process payloads added after the job
     * is running.
     */
    @Override
    public Timeout buildPreconditions(final Payload parameters) {
        // The listener is attached whenever preconditions are built, so payloads added while the
        // job runs call sendUpdates.
        parameters.store.updateQueue().addQueueChangedListener(this);
        return FixedTimeout.build();
    }

    /**
     * The job is deferred while the update queue is empty.
     */
    @Override
    public boolean isDeferredFor(final Payload parameters) {
        // The persistent job waits while the queue is empty and is woken by an Add event.
        return parameters.store.updateQueue().length() == 0;
    }

    /**
     * Checks if a payload has been added, and if so, triggers the job.
     * @param queue Queue for which the entry count has been changed.
     * @param event Action related to the change.
     */
    @Override
    public void onPayloadQueueChanged(final PayloadQueue queue, final StorageChange event) {
        // Removals and other changes are ignored; only new payloads trigger a send.
        if (event != StorageChange.Add) {
            return;
        }

        // When a payload has been added, trigger the job.
        sendUpdates();
    }

    /**
     * Reset send count when skipped.
     */
    @Override
    public void onSkipped(final Payload parameters) {
        // The next run counts sends from 1 again.
        sendCount = 1;
    }
}
