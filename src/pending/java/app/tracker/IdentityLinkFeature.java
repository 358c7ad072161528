/*
 * Gate deciding whether the identity link feature may run. It denies until consent is granted and
 * storage is ready, allows outright once no install is pending, and while one is pending allows
 * only if the identity link reports hasTransmitted or the triggering events contain an Install.
 */
package app.tracker;

import event.EventType;

import engine.FeatureNames;
import decision.Decision;
import decision.Decisions;
import decision.Requirement;
import decision.Requirements;
import logging.LogFactory;
import log.Logger;
import engine.BaseFeature;
import engine.FeatureFactory;
import engine.TaskContext;

public final class IdentityLinkFeature extends BaseFeature {

    public final static String NAME = FeatureNames.IDENTITY_LINK_FEATURE;
    public final static Logger LOGGER = LogFactory.instance().getLogger("Tracker", NAME);

    public IdentityLinkFeature() {
        super(NAME, LOGGER);
    }

    public static FeatureFactory create() {
        return new IdentityLinkFeature();
    }

    @Override
    public Requirement getRequirements(TaskContext context) {
        return Requirements.all();
    }

    @Override
    public Decision getDecision(TaskContext context) {

        // Checks run in this order, so missing consent denies even when storage is not ready yet.
        if (!context.env.getConfig().isConsentGranted()) {
            return Decisions.deny();
        }

        if (!context.env.getStorage().isReady()) {
            return Decisions.deny();
        }

        if (!context.env.getStorage().isInstallPending()) {
            return Decisions.allow();
        }

        // While the install is pending, only go ahead if allowed or an install is queued
        boolean deeplinkWaitOver = context.env.getConfig().getTracking().getIdentityLink().hasTransmitted();
        boolean installScheduled = context.triggers.getEvents().contains(EventType.Install);
        // Example: install pending, nothing transmitted and no Install event gives deny.
        return (deeplinkWaitOver || installScheduled) ? Decisions.allow() : Decisions.deny();
    }
}
