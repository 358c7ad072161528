/*
 * Owns the tracker's persisted profile: loadProfile builds one shared storage, six persistent
 * payload queues and seven state stores, publishes them under the static lock and loads each.
 * Every public method first calls waitUntilLoaded(5000L) and then works under that same lock.
 * applySettings copies stored state and the init response into a PayloadController plus the limit
 * and request-window objects. resetDevice and resetInstall clear stored state and queues, and
 * resetDevice then reapplies settings. saveProfile shuts down every store, the storage and each
 * queue.
 */
package app.state;

import android.content.Context;

import androidx.annotation.NonNull;

import app.config.InitResponse;
import app.consent.payload.PayloadConsent;
import app.consent.payload.PayloadQueue;
import app.consent.payload.PayloadType;
import app.consent.payload.PersistentPayloadQueue;
import app.install.InstallInfo;
import app.json.JsonObjectImpl;
import app.logging.ClassLogger;
import app.payload.PayloadController;
import app.referrer.MetaReferrer;
import app.referrer3.ReferrerData;
import app.time.DataUtils;
import app.time.TimeUtil;
import attribution.AttributionInfo;
import consent.ConsentState;
import google.GoogleReferrer;
import huawei.HuaweiReferrer;
import logging.Diagnostics;
import privacy.ProfileParams;
import profile.PersistedProfileLoader;
import ratelimit.RequestWindow;
import storage.Storage;
import storage.StorageFactory;
import task.TaskManager;
import tracker.sdk.SdkParams;

import java.util.ArrayList;
import java.util.List;

public final class TrackerProfile
        extends PersistedProfileLoader
        implements DialogClickListener
{
    @NonNull
    public static final ClassLogger logger = Diagnostics.getInstance().buildClassLogger("Tracker", "Profile");

    /**
     * Static, so all instances share one monitor; it guards the fields assigned in loadProfile and
     * every read of them.
     */
    public static final Object lock = new Object();

    /**
     * Creation time handed to the data point, init and privacy stores; the privacy store uses it
     * as its fallback consent time.
     */
    public final long createdAtMillis;

    /**
     * These fields stay null until loadProfile assigns them, which is why every accessor waits for
     * loading first.
     */
    public Storage storage;
    public PayloadQueue eventQueue;
    public PayloadQueue updateQueue;
    public PayloadQueue identityLinkQueue;
    public PayloadQueue tokenQueue;
    public PayloadQueue sessionQueue;
    public PayloadQueue clickQueue;
    public DataPointStore main;
    public AccountRestoreFragment init;
    public BaseFragment install;
    public ChannelHelper session;
    public BillingConfig engagement;
    public PrivacyModule privacy;
    public ProfileModule event;

    /**
     * Factory that exposes the profile only through its listener interface.
     */
    @NonNull
    public static DialogClickListener build(@NonNull Context context, @NonNull TaskManager taskManager, long createdAtMillis) {
        return new TrackerProfile(context, taskManager, createdAtMillis);
    }

    public TrackerProfile(@NonNull Context context, @NonNull TaskManager taskManager, long createdAtMillis) {
        super(context, taskManager);
        this.createdAtMillis = createdAtMillis;
    }

    @Override
    public void applySettings(
            @NonNull SdkParams sdkParams,
            @NonNull PayloadController payloadController,
            @NonNull ProfileParams limitsParams,
            @NonNull RequestWindow limitsRequest)
    {
        // Blocks for up to 5000 ms for loading, before the lock is taken, then reads and writes
        // all stores under the lock.
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            final InitResponse initResponse = init.getResponse();
            // An app GUID override stored in the profile wins; the SDK input is used only when the
            // override is null.
            final String appGuid = DataUtils.getFirstNotNull(main.getAppGuidOverride(),  sdkParams.getInputAppGuid());

            payloadController.getDataPointInstance().setAppGuid(appGuid);
            payloadController.getDataPointInstance().setDeviceId(main.getResolvedDeviceId());
            // A blank or null init token is passed on as null.
            payloadController.getDataPointInstance().setInitToken(DataUtils.takeIfNotNullOrBlank(initResponse.getConfig().getInitToken(), null));
            payloadController.getDataPointInstance().setLastInstall(install.getLastInstallInfo());
            payloadController.setDatapointDenyList(initResponse.getPrivacy().getDenyDatapoints());
            payloadController.setCustomIdAllowList(initResponse.getPrivacy().getAllowCustomIds());
            // Payload types for features the init response turns off; see buildPayloadDenyList.
            payloadController.setPayloadDenyList(buildPayloadDenyList(initResponse));
            payloadController.setEventNameDenyList(initResponse.getPrivacy().getDenyEventNames());
            payloadController.setEventNameAllowList(initResponse.getPrivacy().getAllowEventNames(), initResponse.getPrivacy().isAllowEventNamesEnabled());
            payloadController.setIdentityLinkDenyList(initResponse.getPrivacy().getDenyIdentityLinks());
            payloadController.getDataPointInstance().setStartCount(main.getStartCount());
            payloadController.getDataPointInstance().setPushToken(engagement.getPushToken());
            payloadController.getDataPointInstance().setIdentityLink(install.getIdentityLink());
            payloadController.getDataPointInstance().setInstantAppDeeplinks(install.getInstantAppDeeplink());
            payloadController.getDataPointIdentifiers().setGoogleReferrer(install.getGoogleReferrer());
            payloadController.getDataPointIdentifiers().setHuaweiReferrer(install.getHuaweiReferrer());
            payloadController.getDataPointIdentifiers().setSamsungReferrer(install.getSamsungReferrer());
            payloadController.getDataPointIdentifiers().setMetaReferrer(install.getMetaReferrer());
            payloadController.getDataPointIdentifiers().setCustomDeviceIdentifiers(install.getCustomDeviceIdentifiers());
            payloadController.getDataPointInstance().setCustomValues(install.getCustomValues());
            payloadController.getDataPointIdentifiers().setAppLimitAdTracking(install.isAppLimitAdTracking());

            // The request window length comes from the init response's networking settings.
            limitsRequest.setWindowLengthMillis(initResponse.getNetworking().getMillisPerRequest());
            PayloadType.setInitOverrideUrls(initResponse.getNetworking().getUrls());

            // Init profiles are registered before the "_alat" and "_dlat" flags are set, and the
            // deny lists are read only after both, so the copied lists reflect those flags.
            limitsParams.registerInitProfiles(initResponse.getPrivacy().getProfiles());

            limitsParams.setProfileEnabled("_alat", install.isAppLimitAdTracking());
            // Device-level limit ad tracking is read from the identifiers already held by the
            // controller, unlike the app-level flag, which comes from the install store.
            limitsParams.setProfileEnabled("_dlat", payloadController.getDataPointIdentifiers().isDeviceLimitAdTracking());
            payloadController.setPrivacyProfileDatapointDenyList(limitsParams.getDatapointDenyList());
            payloadController.setPrivacyProfilePayloadDenyList(limitsParams.getPayloadDenyList());

            payloadController.setConsentEnabled(initResponse.getPrivacy().getIntelligentConsent().isGdprEnabled());
            // Consent for payloads is built from the two init flags plus the stored answer and its
            // time.
            payloadController.setPayloadConsent(PayloadConsent.build(initResponse.getPrivacy().getIntelligentConsent().isGdprEnabled(), initResponse.getPrivacy().getIntelligentConsent().isGdprApplies(), privacy.getConsentState(), privacy.getConsentStateTimeMillis()));
            // isConsentSleep waits and takes the lock again; Java monitors are reentrant, so
            // calling it while holding the lock does not block.
            limitsParams.setProfileEnabled("_gdpr", isConsentSleep());

            // Deferred prefetch deeplinks are used only from a response received during this
            // launch; otherwise the value is cleared to null.
            if (init.isReceivedThisLaunch()) {
                payloadController.getDataPointInstance().setDeeplinksDeferredPrefetch(init.getResponse().getDeeplinks().getDeferredPrefetch());
            }
            else {
                payloadController.getDataPointInstance().setDeeplinksDeferredPrefetch(null);
            }

            // Gathering is allowed only once the init store reports ready.
            payloadController.setGatherAllowed(init.isReady());
        }
    }

    @Override
    @NonNull
    public PayloadQueue clickQueue() {
        // Pattern shared by every accessor below: wait for loading, then read the field under the
        // shared lock so the reference published by loadProfile is seen.
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return clickQueue;
        }
    }

    @Override
    @NonNull
    public BillingConfig engagement() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return engagement;
        }
    }

    @Override
    @NonNull
    public ProfileModule event() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return event;
        }
    }

    @Override
    @NonNull
    public PayloadQueue eventQueue() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return eventQueue;
        }
    }

    @Override
    @NonNull
    public PayloadQueue identityLinkQueue() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return identityLinkQueue;
        }
    }

    @Override
    @NonNull
    public AccountRestoreFragment init() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return init;
        }
    }

    @Override
    @NonNull
    public BaseFragment install() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return install;
        }
    }

    /**
     * True only when consent handling is enabled, it applies to this user and the stored answer is
     * DECLINED.
     */
    @Override
    public boolean isConsentRestricted() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            final boolean hasConsentOptions = init.getResponse().getPrivacy().getIntelligentConsent().isGdprEnabled();
            final boolean isConsentArea = init.getResponse().getPrivacy().getIntelligentConsent().isGdprApplies();
            final boolean isDeclinedState = (privacy.getConsentState() == ConsentState.DECLINED);
            return (hasConsentOptions && isConsentArea && isDeclinedState);
        }
    }

    /**
     * Like isConsentRestricted but also true for NOT_ANSWERED; e.g. enabled, applies and
     * NOT_ANSWERED gives true here but false from isConsentRestricted.
     */
    @Override
    public boolean isConsentSleep() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            final boolean hasConsentOptions = init.getResponse().getPrivacy().getIntelligentConsent().isGdprEnabled();
            final boolean isConsentArea = init.getResponse().getPrivacy().getIntelligentConsent().isGdprApplies();
            final boolean isDeclinedState = (privacy.getConsentState() == ConsentState.DECLINED);
            final boolean isNotAnsweredState = (privacy.getConsentState() == ConsentState.NOT_ANSWERED);
            return (hasConsentOptions && isConsentArea && (isDeclinedState || isNotAnsweredState));
        }
    }

    @Override
    @NonNull
    public DataPointStore main() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return main;
        }
    }

    @Override
    @NonNull
    public PrivacyModule privacy() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return privacy;
        }
    }

    @Override
    public void resetDevice(
            @NonNull SdkParams sdkParams,
            @NonNull PayloadController payloadController,
            @NonNull ProfileParams limitsParams,
            @NonNull RequestWindow limitsRequest)
    {
        // Makes the profile look like a new device: a new device ID with no override, init times
        // zeroed and ready cleared, deeplink augmentation cleared, install reset, and queues
        // emptied, ending with applySettings so the controller receives the fresh state.
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            logger.debug("Resetting the Kochava Device ID such that this will look like a new device");
            main.generateDeviceId(false);
            main.setDeviceIdOverride(null);
            init.setSentTimeMillis(0L);
            init.setReceivedTimeMillis(0L);
            init.setReady(false);
            payloadController.getDataPointInstance().clearDeeplinksAugmentation();
            // resetInstall also empties the update and identity link queues, so after this method
            // all six queues are empty.
            resetInstall();
            install.setSentCount(0L);
            install.setLastInstallInfo(InstallInfo.build());
            install.setIdentityLink(JsonObjectImpl.build());
            install.setCustomDeviceIdentifiers(JsonObjectImpl.build());
            tokenQueue.removeAll();
            engagement.setPushWatchlist(JsonObjectImpl.build());
            engagement.setPushWatchlistInitialized(false);
            engagement.setPushTokenSentTimeMillis(0L);
            eventQueue.removeAll();
            sessionQueue.removeAll();
            clickQueue.removeAll();

            // Runs while the lock is still held; the nested wait and lock in applySettings go
            // through because the monitor is reentrant.
            applySettings(sdkParams, payloadController, limitsParams, limitsRequest);
        }
    }

    @Override
    public void resetInstall() {
        // Marks the install as unsent with attribution not ready and clears update tracking, but
        // keeps each referrer that is valid and was not gathered before the current install time.
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            logger.debug("Resetting the install such that it will be sent again");
            // Install time used as the cutoff for the referrer checks below.
            final long nowInstallTime = TimeUtil.getInstallTime(context);
            install.setSentTimeMillis(0L);
            install.setPayload(null);
            install.setSentLocally(false);
            install.setAttribution(AttributionInfo.buildNotReady());
            updateQueue.removeAll();
            install.setUpdateWatchlist(JsonObjectImpl.build());
            install.setUpdateWatchlistInitialized(false);
            identityLinkQueue.removeAll();

            final GoogleReferrer googleReferrer = install.getGoogleReferrer();
            if (googleReferrer != null) {
                // A referrer is dropped when invalid, or when its gather time is positive and
                // earlier than the install time; e.g. install time 2000: gathered at 1500 is
                // dropped, at 2500 or 0 it is kept if valid.
                if (!googleReferrer.isValid() || (googleReferrer.getGatherTimeMillis() > 0 && googleReferrer.getGatherTimeMillis() < nowInstallTime)) {
                    install.setGoogleReferrer(null);
                }
            }

            final HuaweiReferrer huaweiReferrer = install.getHuaweiReferrer();
            if (huaweiReferrer != null) {
                // Same rule as the first referrer.
                if (!huaweiReferrer.isValid() || (huaweiReferrer.getGatherTimeMillis() > 0 && huaweiReferrer.getGatherTimeMillis() < nowInstallTime)) {
                    install.setHuaweiReferrer(null);
                }
            }

            final ReferrerData samsungReferrer = install.getSamsungReferrer();
            if (samsungReferrer != null) {
                // Same rule as the first referrer.
                if (!samsungReferrer.isValid() || (samsungReferrer.getGatherTimeMillis() > 0 && samsungReferrer.getGatherTimeMillis() < nowInstallTime)) {
                    install.setSamsungReferrer(null);
                }
            }

            final MetaReferrer metaReferrer = install.getMetaReferrer();
            if (metaReferrer != null) {
                // Same rule as the first referrer.
                if (!metaReferrer.isValid() || (metaReferrer.getGatherTimeMillis() > 0 && metaReferrer.getGatherTimeMillis() < nowInstallTime)) {
                    install.setMetaReferrer(null);
                }
            }
        }
    }

    @Override
    @NonNull
    public ChannelHelper session() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return session;
        }
    }

    @Override
    @NonNull
    public PayloadQueue sessionQueue() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return sessionQueue;
        }
    }

    @Override
    @NonNull
    public PayloadQueue tokenQueue() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return tokenQueue;
        }
    }

    @Override
    @NonNull
    public PayloadQueue updateQueue() {
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            return updateQueue;
        }
    }

    @Override
    public void saveProfile(boolean isShuttingDown) {
        // The seven stores shut down before the shared storage they were built on, and the six
        // queues last.
        waitUntilLoaded(5000L);
        synchronized (lock)
        {
            main.shutdown(isShuttingDown);
            init.shutdown(isShuttingDown);
            install.shutdown(isShuttingDown);
            session.shutdown(isShuttingDown);
            engagement.shutdown(isShuttingDown);
            privacy.shutdown(isShuttingDown);
            event.shutdown(isShuttingDown);
            storage.shutdown(isShuttingDown);
            eventQueue.shutdown(isShuttingDown);
            updateQueue.shutdown(isShuttingDown);
            identityLinkQueue.shutdown(isShuttingDown);
            tokenQueue.shutdown(isShuttingDown);
            sessionQueue.shutdown(isShuttingDown);
            clickQueue.shutdown(isShuttingDown);
        }
    }

    @NonNull
    public final List<PayloadType> buildPayloadDenyList(@NonNull InitResponse initResponse) {
        final List<PayloadType> payloadDenyList = new ArrayList<>();
        if (!initResponse.getSessions().isEnabled()) {
            payloadDenyList.add(PayloadType.SessionBegin);
            payloadDenyList.add(PayloadType.SessionEnd);
        }
        if (!initResponse.getPushNotifications().isEnabled()) {
            payloadDenyList.add(PayloadType.PushTokenAdd);
            payloadDenyList.add(PayloadType.PushTokenRemove);
        }
        if (!initResponse.getInstall().isUpdatesEnabled()) {
            payloadDenyList.add(PayloadType.Update);
        }
        if (!initResponse.getAttribution().isEnabled()) {
            payloadDenyList.add(PayloadType.GetAttribution);
        }
        return payloadDenyList;
    }

    /**
     * Internal load of profile from storage.
     */
    @Override
    public void loadProfile() {
        // All objects are built into locals outside the lock and published only once complete, so
        // the lock covers just assignment and loading.
        final Storage localStorage = StorageFactory.build(context, taskManager, "com.kochava.tracker.tracker.profile");

        // Each queue is persistent and capped at 100 entries.
        final PayloadQueue localEventsPayloadQueue = PersistentPayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.events_queue", 100);
        final PayloadQueue localUpdatesPayloadQueue = PersistentPayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.updates_queue", 100);
        final PayloadQueue localIdentityLinksPayloadQueue = PersistentPayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.identitylink_queue", 100);
        final PayloadQueue localTokensPayloadQueue = PersistentPayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.token_queue", 100);
        final PayloadQueue localSessionsPayloadQueue = PersistentPayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.session_queue", 100);
        final PayloadQueue localClicksPayloadQueue = PersistentPayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.clicks_queue", 100);

        // All seven stores share this single storage instance.
        final DataPointStore localDataPointState = new ServerLikeManager(localStorage, createdAtMillis);
        final AccountRestoreFragment localInit = new InitState(localStorage, createdAtMillis);
        final BaseFragment localInstall = new AppActivityFragment(localStorage);
        final ChannelHelper localSession = new SessionState(localStorage);

        final BillingConfig localEngagement = new EngagementState(localStorage);

        // The creation time becomes the privacy store's fallback consent time.
        final PrivacyModule localPrivacy = new PrivacyState(localStorage, createdAtMillis);

        final ProfileModule localEvent = new ErrorDialog(localStorage);

        synchronized (lock) {
            this.storage = localStorage;

            this.eventQueue = localEventsPayloadQueue;
            this.updateQueue = localUpdatesPayloadQueue;
            this.identityLinkQueue = localIdentityLinksPayloadQueue;
            this.tokenQueue = localTokensPayloadQueue;
            this.sessionQueue = localSessionsPayloadQueue;
            this.clickQueue = localClicksPayloadQueue;

            this.main = localDataPointState;
            this.init = localInit;
            this.install = localInstall;
            this.session = localSession;
            this.engagement = localEngagement;
            this.privacy = localPrivacy;
            this.event = localEvent;

            // Load all the stores.
            this.main.load();
            // Loading runs under the lock after every field is assigned, so a caller that gets the
            // lock afterwards sees loaded stores.
            this.init.load();
            this.install.load();
            this.session.load();
            this.engagement.load();
            this.privacy.load();
            this.event.load();

            // On first start, attempt a migration into the new profile.
            if (this.main.isFirstStart()) {
                DeviceInfo.attemptMigration(context, createdAtMillis, main, install, engagement);
            }
        }
    }
}
