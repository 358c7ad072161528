/*
 * Reads the install referrer as a persistent job on the IO queue. execute calls fetchReferrer,
 * which asks ReferrerReader using the sources and app id from the init response and completes
 * without going async. finish passes the resulting record to saveReferrer, which stores it in
 * install data, in the identifiers and as a timing action. checkEligibility returns true when the
 * feature is disabled, when the key is not allowed, or when a gathered record is already stored. A
 * failure record carries a gather time, so a read failure also satisfies that check once saved.
 */
package app.referrer;

import java.util.Arrays;

import app.config.AppIdSourcesConfig;
import app.consent.payload.PayloadType;
import app.job.FixedTimeout;
import app.job.JobAction;
import app.job.JobTransition;
import app.job.JobType;
import app.job.Operation;
import app.job.Timeout;
import app.logging.ClassLogger;
import app.payload.SdkTimingAction;
import app.scheduler.HostParameters;
import app.task.queue.QueueType;
import logging.Diagnostics;

import app.referrer.reader.ReferrerReader;

import app.processor.BaseJob;
import app.processor.FeatureFactory;
import app.processor.JobConstants;
import app.processor.Payload;

public final class MetaReferrerTracker extends BaseJob {
    public static final String trackerName = JobConstants.META_REFERRER_TRACKER_NAME;
    public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", trackerName);

    public MetaReferrerTracker() {
        super(trackerName,
                Arrays.asList(JobConstants.PRIMARY_KEY, JobConstants.SECONDARY_KEY),
                JobType.Persistent, QueueType.IO, logger
        );
    }

    public static FeatureFactory build() {
        return new MetaReferrerTracker();
    }

    public Operation fetchReferrer(Payload payload, JobAction action) {
        // Get configuration for installReferrer source
        AppIdSourcesConfig config = payload.data.init().getResponse().getMetaReferrer();

        MetaReferrer metaReferrer;
        // Any Throwable from the read, errors included, becomes a failure record, so finish
        // receives a MetaReferrer whenever the read itself fails.
        try {
            // Fetch the installReferrer data
            metaReferrer = ReferrerReader.getReferrer(
                    payload.env.getContext(),
                    config.getSources(),
                    config.getAppId()
            );
        } catch (Throwable caught) {
            logger.trace("Unable to read the referrer: " + caught.getMessage());
            metaReferrer = MetaReferrerData.buildFailure();
        }

        // The result is handed straight back as completed data: whatever ReferrerReader returned,
        // or the failure record.
        return JobTransition.buildCompleteWithData(metaReferrer);
    }

    public void saveReferrer(Payload payload,
                      MetaReferrer metaReferrer,
                      boolean wasTimeOut,
                      boolean parameterError) {
        // Only a true wasTimeOut leads to writes; a false value drops the record.
        if (!wasTimeOut) {
            return;
        }

        // A null record leaves install data, identifiers and timing untouched, so checkEligibility
        // keeps seeing the previously stored value.
        if (metaReferrer != null) {
            // Write the installReferrer
            payload.data.install().setMetaReferrer(metaReferrer);

            // Write the installReferrer as dpi
            payload.dataPoints.getDataPointIdentifiers().setMetaReferrer(metaReferrer);

            // Write the installReferrer as sdk timing info
            payload.dataPoints.appendSdkTimingAction(SdkTimingAction.MetaReferrerCompleted);
        }
    }

    public void reset(Payload payload) { /* DO NOTHING */ }

    public Timeout createSkipResult(Payload payload) {
        return FixedTimeout.build();
    }

    /**
     * Example: with the feature enabled, the key allowed and a stored record from buildNotReady
     * whose gather time is 0, this returns false. After a success or failure record has been
     * saved, it returns true.
     */
    public boolean checkEligibility(Payload payload) {
        if (!payload.data.init().getResponse().getMetaReferrer().isEnabled()) {
            return true;
        }
        if (!payload.dataPoints.isKeyAllowed(PayloadType.Install, "meta_referrer")) {
            return true;
        }
        MetaReferrer installReferrer = payload.data.install().getMetaReferrer();
        return installReferrer != null && installReferrer.isGathered();
    }

    // BaseJob Implementation

    @Override
    public Timeout prepare(HostParameters parameters) {
        return createSkipResult((Payload) parameters);
    }

    @Override
    public boolean isEligible(HostParameters parameters) {
        return checkEligibility((Payload) parameters);
    }

    @Override
    public Operation execute(HostParameters parameters, JobAction action) {
        return fetchReferrer((Payload) parameters, action);
    }

    @Override
    public void finish(HostParameters parameters, Object task, boolean wasTimeout, boolean errorProcessing) {
        saveReferrer((Payload) parameters, (MetaReferrer) task, wasTimeout, errorProcessing);
    }

    @Override
    public void onDone(HostParameters parameters) {
        reset((Payload) parameters);
    }
}
