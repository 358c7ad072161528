package app.install;

import app.job.base.JobConstants;
import app.job.base.Payload;
import app.job.base.WaitCondition;
import app.job.base.Dependency;

import app.job.wait.DefaultEvaluation;
import app.job.wait.DefaultEvaluations;
import app.job.wait.WaitStatus;
import app.job.wait.WaitStatuses;

import app.logging.ClassLogger;
import logging.Diagnostics;

import app.time.Clock;

/**
 * Dependency is met when the identity link queue is empty and the tracking wait time has passed
 * since the last removal from it, or if the state is backgrounded.
 */
public final class IdentityLinkWaitCondition extends WaitCondition {

    public static final String trackerName = JobConstants.IDENTITY_LINK_WAIT;
    public static final ClassLogger logger =
        Diagnostics.getInstance().buildClassLogger("Tracker", trackerName);

    public IdentityLinkWaitCondition() {
        super(trackerName, logger);
    }

    /**
     * Creates a wait condition waiting on the post of the stored custom device identifier.
     * @return Condition that will be evaluated for feature processing.
     */
    public static Dependency build() {
        return new IdentityLinkWaitCondition();
    }

    /**
     * Meets the dependency if and only if the identity link queue is empty, and the tracking wait
     * time has passed. Alternatively, if the state is backgrounded, the dependency is met.
     * @param parameters State of the world required when assessing the dependency.
     * @return State of the dependency being met.
     */
    @Override
    public WaitStatus evaluateWait(final Payload parameters) {
        // Backgrounded state meets the condition even with payloads still queued or the wait time
        // not yet over.
        if (parameters.state.isStateBackgrounded()) {
            return WaitStatuses.buildMet();
        }

        if (parameters.store.identityLinkQueue().length() > 0) {
            return WaitStatuses.buildNotMet();
        }

        final long lastRemoveTime = parameters.store.identityLinkQueue().getLastRemoveTimeMillis();
        // The wait time comes from the stored init response's networking settings.
        final long trackingWaitMillis = parameters.store.init().getResponse().getNetworking().getTrackingWaitMillis();
        // For example, a last removal at 10000 with a wait of 2000 gives 12000. At 11500 the
        // condition is not met and carries a 500 delay.
        final long waitUntilTime = lastRemoveTime + trackingWaitMillis;

        // The comparison is strict, so the condition is met only after waitUntilTime. The delay
        // below reads the clock again, so it can differ slightly from this comparison.
        if (Clock.currentTimeMillis() > waitUntilTime) {
            return WaitStatuses.buildMet();
        }

        return WaitStatuses.buildNotMetWithDelay(waitUntilTime - Clock.currentTimeMillis());
    }

    /**
     * The dependency is met by default.
     * @param parameters Object containing payload state.
     * @return Default value for the wait condition.
     */
    @Override
    public DefaultEvaluation defaultEvaluation(final Payload parameters) {
        // Reports met by default.
        return DefaultEvaluations.buildDefaultMet();
    }
}
