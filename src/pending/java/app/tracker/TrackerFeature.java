/*
 * Feature gate with no requirements that allows at once when the parameters say disabled, and
 * otherwise holds until install time plus the deeplink wait has passed, returning a delay for the
 * remaining span.
 */
package app.tracker;

import engine.BaseFeature;
import engine.FeatureFactory;
import engine.FeatureNames;
import engine.TaskContext;
import decision.Decision;
import decision.Decisions;
import decision.Requirement;
import decision.Requirements;
import logging.LogFactory;
import log.Logger;
import util.TimeUtil;

public final class TrackerFeature extends BaseFeature {

    public final static String NAME = FeatureNames.TRACKER;
    public final static Logger LOGGER = LogFactory.instance().getLogger("Tracker", NAME);

    public TrackerFeature() {
        super(NAME, LOGGER);
    }

    public static FeatureFactory create() {
        return new TrackerFeature();
    }

    @Override
    public Requirement getRequirements(TaskContext context) {
        return Requirements.none();
    }

    @Override
    public Decision getDecision(TaskContext context) {

        if (context.params.isDisabled()) {
            return Decisions.allow();
        }

        // Hold back until the configured wait after install has passed
        long deeplinkWait = context.env.getStorage().getInstallTime() + context.env.getConfig().getTracking().getDeeplink().getWaitSeconds();
        // now is read twice, so the delay comes from a later reading; e.g. install 1000 and wait
        // 10 give a delay of 5 at now 1005, and at now 1010 the strict comparison still delays, by
        // 0 if both readings match.
        return TimeUtil.now() > deeplinkWait
                ? Decisions.allow()
                : Decisions.delay(deeplinkWait - TimeUtil.now());
    }
}
