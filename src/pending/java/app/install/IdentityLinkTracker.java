package app.install;

import java.util.Arrays;

import app.consent.payload.PayloadType;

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

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;

import app.consent.payload.Payload2;
import app.consent.payload.Payload2Factory;

import app.logging.ClassLogger;
import logging.Diagnostics;

import app.task.queue.QueueType;

import app.time.Clock;

/**
 * Tracker for the operations related to the Identity Link operation.
 */
public final class IdentityLinkTracker extends BaseJob {

    public static final String trackerName = JobConstants.IDENTITY_LINK_JOB;
    public static final ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger("Tracker", trackerName);

    public final String linkName;
    public final String linkValue;

    public IdentityLinkTracker(final String linkName, final String linkValue) {
        super(
            trackerName,
            Arrays.asList(new String[]{
                JobConstants.INSTALL_DEPENDENCY
            }),
            JobType.OneShot,
            QueueType.Worker,
            logger
        );

        this.linkName = linkName;
        this.linkValue = linkValue;
    }

    /**
     * Creator of an identity link job.
     * @param linkName Name identifying the link.
     * @param linkValue Value to set within the identity link.
     * @return Feature instance that will run the associated job.
     */
    public static FeatureFactory build(final String linkName, final String linkValue) {
        return new IdentityLinkTracker(linkName, linkValue);
    }

    /**
     * Applies the identity link job. Will remove an existing link if value is null.
     * @param parameters Object containing payload state.
     * @param action Used to notify the scheduler about further actions to take.
     * @return Result of the job.
     */
    @Override
    public Operation doJobAction(final Payload parameters, final JobAction action) {
        final JsonObjectAccessor identityLink = parameters.store.install().getIdentityLink();

        // Consent is checked before the stored link is read or changed, so under restricted
        // consent neither a set nor a clear (null value) touches the stored identity link.
        if (parameters.store.isConsentRestricted()) {
            logger.trace("Consent restricted, ignoring");
            return JobTransition.buildComplete();
        }

        // Only a non-null value is skipped when the link already contains this name and value. A
        // null value always goes on to removal.
        if (linkValue != null && identityLink.contains(linkName, linkValue)) {
            logger.trace("Identity link already exists, ignoring");
            return JobTransition.buildComplete();
        }

        if (linkValue != null) {
            logger.trace("Set custom device identifier with name " + linkName);
            identityLink.setString(linkName, linkValue);
        } else {
            logger.trace("Cleared custom device identifier with name " + linkName);
            identityLink.remove(linkName);
        }

        // The updated link is written to the install store and to the data point instance before
        // the allow check. A denied name therefore still changes local state; only its send is
        // dropped.
        parameters.store.install().setIdentityLink(identityLink);
        parameters.dataPoint.getDataPointInstance().setIdentityLink(identityLink);

        if (linkValue != null && !parameters.dataPoint.isIdentityLinkAllowed(linkName)) {
            logger.trace("Identity link is denied. dropping with name " + linkName);
            return JobTransition.buildComplete();
        }

        // Do not send a payload if device id is being cleared.
        if (linkValue == null) {
            return JobTransition.buildComplete();
        }

        // Until the install is gathered or sent, no standalone payload is queued. The link stored
        // above is the one meant to go with the install.
        if (!parameters.store.install().isGatheredOrSent()) {
            Diagnostics.debugDiagnostic(
                logger,
                "Identity link to be sent within install"
            );

            return JobTransition.buildComplete();
        }

        Diagnostics.debugDiagnostic(
            logger,
            "Identity link to be sent as stand alone"
        );

        // The body nests the single pair under "identity_link". For example, name "x" with value
        // "1" gives {"identity_link": {"x": "1"}}.
        JsonObjectAccessor payloadData = JsonObjectImpl.build();
        JsonObjectAccessor linkJson = JsonObjectImpl.build();
        linkJson.setString(linkName, linkValue);
        payloadData.setJsonObject("identity_link", linkJson);

        final Payload2 payload = Payload2Factory.buildPostWithInitialData(
            PayloadType.IdentityLink,
            parameters.session.getStartTimeMillis(),
            parameters.store.main().getStartCount(),
            Clock.currentTimeMillis(),
            parameters.state.getUptimeMillis(),
            parameters.state.isStateActive(),
            parameters.state.getStateActiveCount(),
            payloadData
        );

        payload.fill(parameters.session.getContext(), parameters.dataPoint);
        // IdentityLinkWaitCondition stays unmet while this queue is non-empty.
        parameters.store.identityLinkQueue().add(payload);

        return JobTransition.buildComplete();
    }

    /**
     * There are no follow up actions for the custom device identifier job.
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
