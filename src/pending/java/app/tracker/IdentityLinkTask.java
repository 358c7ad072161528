/*
 * One-shot task on the worker executor that stores, replaces or clears a named custom device
 * identifier and, when storage runs stand alone, sends it as its own IdentityLink event. The
 * identifier map is read from storage, changed, then saved both to storage and to the store's
 * cache before any sending is considered. Every path returns success, and completion and reset do
 * nothing.
 */
package app.tracker;

import java.util.Arrays;

import engine.FeatureNames;
import json.JsonObjectImpl;
import json.JsonObjectWrapper;
import logging.LogFactory;
import log.Logger;
import util.TimeUtil;
import engine.BaseTask;
import engine.Task;
import engine.TaskContext;
import job.Callback;
import job.Listeners;
import job.Result;
import job.SessionListener;
import job.TaskResult;
import job.TaskType;
import executor.ExecutorType;
import event.Event;
import event.EventFactory;
import event.EventType;

public final class IdentityLinkTask extends BaseTask<Void> {

    public final static String NAME = FeatureNames.IDENTITY_LINK_TASK;
    public final static Logger LOGGER = LogFactory.instance().getLogger("Tracker", NAME);

    public final String identifierName;
    public final String identifierValue;

    /**
     * identifierValue may be null, which means remove the name; identifierName is the map key
     * either way.
     */
    public IdentityLinkTask(String identifierName, String identifierValue) {

        super(
                NAME,
                Arrays.asList(FeatureNames.IDENTITY_DEPENDENCY),
                TaskType.OneShot,
                ExecutorType.Worker,
                LOGGER
        );

        this.identifierName = identifierName;
        this.identifierValue = identifierValue;
    }

    public static Task create(String identifierName, String identifierValue) {
        return new IdentityLinkTask(identifierName, identifierValue);
    }

    @Override
    public TaskResult<Void> run(TaskContext context, Callback callback) {

        JsonObjectWrapper identities = context.env.getStorage().getIdentities();

        if (context.env.isConsentRestricted()) {
            LOGGER.info("Consent restricted, ignoring");
        } else if (identifierValue != null && identities.valueEquals(identifierName, identifierValue)) {
            LOGGER.info("Identity link already exists, ignoring");
        } else {

            // A null value clears the identifier
            if (identifierValue != null) {
                LOGGER.info("Set custom device identifier with name " + identifierName);
                identities.putString(identifierName, identifierValue);
            } else {
                LOGGER.info("Cleared custom device identifier with name " + identifierName);
                identities.remove(identifierName);
            }

            // Both saves happen before the allow check, so a denied name is still kept locally.
            context.env.getStorage().save(identities);
            context.store.getCache().save(identities);

            // After saving exactly one branch runs: denied names stop with a log, clears return,
            // storage that is not stand alone leaves sending to the install, and stand-alone
            // storage sends now.
            if (identifierValue != null && !context.store.isIdentityAllowed(identifierName)) {
                LOGGER.info("Identity link is denied. dropping with name " + identifierName);

            } else if (identifierValue == null) {
                return Result.success();

            } else if (!context.env.getStorage().isStandAlone()) {
                LogFactory.log(LOGGER, "Identity link to be sent within install");

            } else {
                LogFactory.log(LOGGER, "Identity link to be sent as stand alone");

                // The payload nests the pair, e.g. name "user" and value "42" gives
                // {"identity_link":{"user":"42"}}.
                JsonObjectWrapper payload = JsonObjectImpl.create();
                JsonObjectWrapper identityLink = JsonObjectImpl.create();
                identityLink.putString(identifierName, identifierValue);
                payload.putObject("identity_link", identityLink);


                Event event = EventFactory.create(
                        EventType.IdentityLink,
                        context.host.getStartTimeMillis(),
                        context.env.getDevice().getId(),
                        TimeUtil.now(),
                        context.params.getSessionStart(),
                        context.params.getUptime(),
                        context.params.getStartCount(),
                        payload
                );

                // The same event instance is sent first and then enqueued.
                event.send(context.host.getContext(), context.store);
                context.env.getQueue().enqueue(event);
            }
        }

        return Result.success();
    }

    @Override
    public void onComplete(TaskContext context, Void finished, boolean success, boolean permanentFailure) {
    }

    @Override
    public void onReset(TaskContext context) {
    }

    @Override
    public SessionListener createListener(TaskContext context) {
        return Listeners.none();
    }

    @Override
    public boolean shouldSkip(TaskContext context) {
        return false;
    }
}
