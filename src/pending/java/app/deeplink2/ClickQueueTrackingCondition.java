/*
 * Gates the click-queue dependency: evaluateCondition casts the host parameters to Payload and
 * evaluateClickQueue decides the result. The condition is met at once when the app is backgrounded
 * and stays unmet while any click payload is queued. Once the queue is empty, it waits a
 * configured tracking delay measured from the last removal.
 */
package app.deeplink2;

import androidx.annotation.NonNull;

import app.condition.ConditionFactory;
import app.condition.ConditionResult;
import app.condition.ConditionSpec;
import app.condition.ConditionStatus;
import app.core.BaseCondition;
import app.core.Dependency;
import app.core.JobConstants;
import app.core.Payload;
import app.logging.ClassLogger;
import app.scheduler.HostParameters;
import app.time.Clock;
import logging.Diagnostics;

public final class ClickQueueTrackingCondition
    extends BaseCondition
{
    @NonNull public static final String TASK_NAME = JobConstants.DEPENDENCY_CLICK_QUEUE;
    @NonNull public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", TASK_NAME);

    /**
     * Registers under TASK_NAME with the shared class logger; build is the factory form for places
     * that expect a Dependency.
     */
    public ClickQueueTrackingCondition() {
        super(TASK_NAME, logger);
    }

    public static Dependency build() {
        return new ClickQueueTrackingCondition();
    }

    @NonNull
    @Override
    public ConditionResult evaluateCondition(@NonNull final HostParameters parameters) {
        return evaluateClickQueue((Payload) parameters);
    }

    /**
     * The payload is ignored, so the default spec is always the factory's plain met condition.
     */
    @NonNull
    public ConditionSpec buildDefaultMetCondition(@NonNull final Payload payload) {
        return ConditionFactory.buildDefaultMet();
    }

    @NonNull
    public ConditionResult evaluateClickQueue(@NonNull final Payload payload) {
        // Ignore if the application is no longer in the foreground
        if (payload.state.isStateBackgrounded()) {
            return ConditionStatus.buildMet();

            // Wait if there is one or more things on the queue
        } else if (payload.profile.clickQueue().length() > 0) {
            return ConditionStatus.buildNotMet();

            // Wait for a period between when/if the queue is ever emptied
        } else {
            // Example: a last removal at 10,000 ms plus a 2,000 ms tracking wait gives 12,000. At
            // 11,500 ms the result is not met with a 500 ms delay, and after 12,000 ms it is met.
            final long waitUntilTimeMillis = payload.profile.clickQueue().getLastRemoveTimeMillis() + payload.profile.init().getResponse().getNetworking().getTrackingWaitMillis();
            if (Clock.currentTimeMillis() > waitUntilTimeMillis) {
                return ConditionStatus.buildMet();
            } else {
                return ConditionStatus.buildNotMetWithDelay(waitUntilTimeMillis - Clock.currentTimeMillis());
            }
        }
    }

    @NonNull
    @Override
    public ConditionSpec buildDefaultMet(@NonNull final HostParameters parameters) {
        return buildDefaultMetCondition((Payload) parameters);
    }
}
