/*
 * Aggregates the full remote configuration response as fourteen immutable sections, each with its
 * own settings type. buildWithJson pulls one sub-object per section key and passes it to that
 * section's buildWithJson. The no-argument constructor instead uses each section's build()
 * defaults. toJson asks every section for its own JSON and nests it under the same key, so each
 * section can be read back into the same field.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;

public final class RemoteConfigImpl implements InitResponse {
    /**
     * Every section field is final and set once in the constructor; the getters return these
     * instances directly.
     */
    public final AttributionSettings attribution;
    public final InitConfig config;
    public final Deeplinks deeplinks;
    public final General general;
    public final HuaweiReferrer huaweiReferrer;
    public final ResendUpdatesConfig install;
    /**
     * Filled from and written to the "install_referrer" key through InstallReferrerSettings, not a
     * key named after the field.
     */
    public final InstallReferrer googleReferrer;
    public final DeeplinkConfig instantApps;
    public final Networking networking;
    public final Privacy privacy;
    public final PushNotifications pushNotifications;
    public final SamsungReferrer samsungReferrer;
    public final Sessions sessions;
    public final AppIdSourcesConfig metaReferrer;

    public RemoteConfigImpl() {
        // Defaults come from each section's build(), passed in the fourteen-parameter
        // constructor's order; for example, the HuaweiReferrer slot comes from DefaultRetryConfig
        // and the Networking slot from DefaultTrackingConfig.
        this(AttributionConfig.build(), ConfigSettings.build(), DeeplinksSettings.build(), GeneralSettings.build(), DefaultRetryConfig.build(), InstallSettings.build(), InstallReferrerSettings.build(), DefaultDeeplinkConfig.build(), DefaultTrackingConfig.build(), PrivacySettings.build(), DefaultResendConfig.build(), SamsungReferrerSettings.build(), SessionsSettings.build(), DefaultAppIdSourcesConfig.build());
    }

    /**
     * Takes the sections in a fixed positional order, with a distinct declared type for each
     * parameter. Nothing here checks for null, but toJson dereferences every section.
     */
    public RemoteConfigImpl(AttributionSettings attribution, InitConfig config, Deeplinks deeplinks, General general, HuaweiReferrer huaweiReferrer, ResendUpdatesConfig install, InstallReferrer googleReferrer, DeeplinkConfig instantApps, Networking networking, Privacy privacy, PushNotifications pushNotifications, SamsungReferrer samsungReferrer, Sessions sessions, AppIdSourcesConfig metaReferrer) {
        this.attribution = attribution;
        this.config = config;
        this.deeplinks = deeplinks;
        this.general = general;
        this.huaweiReferrer = huaweiReferrer;
        this.install = install;
        this.googleReferrer = googleReferrer;
        this.instantApps = instantApps;
        this.networking = networking;
        this.privacy = privacy;
        this.pushNotifications = pushNotifications;
        this.samsungReferrer = samsungReferrer;
        this.sessions = sessions;
        this.metaReferrer = metaReferrer;
    }

    public static InitResponse build() {
        return new RemoteConfigImpl();
    }

    /**
     * Each section is parsed from its own sub-object fetched with getJsonObject(key, true).
     * Section builders such as AttributionConfig.buildWithJson supply fallbacks for keys missing
     * inside that sub-object.
     */
    public static InitResponse buildWithJson(JsonObjectAccessor json) {
        AttributionSettings attribution = AttributionConfig.buildWithJson(json.getJsonObject("attribution", true));
        InitConfig config = ConfigSettings.buildWithJson(json.getJsonObject("config", true));
        Deeplinks deeplinks = DeeplinksSettings.buildWithJson(json.getJsonObject("deeplinks", true));
        General general = GeneralSettings.buildWithJson(json.getJsonObject("general", true));
        HuaweiReferrer huaweiReferrer = DefaultRetryConfig.buildWithJson(json.getJsonObject("huawei_referrer", true));
        ResendUpdatesConfig install = InstallSettings.buildWithJson(json.getJsonObject("install", true));
        InstallReferrer googleReferrer = InstallReferrerSettings.buildWithJson(json.getJsonObject("install_referrer", true));
        DeeplinkConfig instantApps = DefaultDeeplinkConfig.buildWithJson(json.getJsonObject("instant_apps", true));
        Networking networking = DefaultTrackingConfig.buildWithJson(json.getJsonObject("networking", true));
        Privacy privacy = PrivacySettings.buildWithJson(json.getJsonObject("privacy", true));
        PushNotifications pushNotifications = DefaultResendConfig.buildWithJson(json.getJsonObject("push_notifications", true));
        SamsungReferrer samsungReferrer = SamsungReferrerSettings.buildWithJson(json.getJsonObject("samsung_referrer", true));
        Sessions sessions = SessionsSettings.buildWithJson(json.getJsonObject("sessions", true));
        AppIdSourcesConfig metaReferrer = DefaultAppIdSourcesConfig.buildWithJson(json.getJsonObject("meta_referrer", true));

        // Arguments follow the same order as the local variables above and the constructor's
        // parameters.
        return new RemoteConfigImpl(attribution, config, deeplinks, general, huaweiReferrer, install, googleReferrer, instantApps, networking, privacy, pushNotifications, samsungReferrer, sessions, metaReferrer);
    }

    /**
     * The getters hand out the stored section objects, so callers share the same instances that
     * toJson serializes.
     */
    @Override
    public AttributionSettings getAttribution() {
        return attribution;
    }

    @Override
    public InitConfig getConfig() {
        return config;
    }

    @Override
    public Deeplinks getDeeplinks() {
        return deeplinks;
    }

    @Override
    public General getGeneral() {
        return general;
    }

    @Override
    public InstallReferrer getGoogleReferrer() {
        return googleReferrer;
    }

    @Override
    public HuaweiReferrer getHuaweiReferrer() {
        return huaweiReferrer;
    }

    @Override
    public ResendUpdatesConfig getInstall() {
        return install;
    }

    @Override
    public DeeplinkConfig getInstantApps() {
        return instantApps;
    }

    @Override
    public AppIdSourcesConfig getMetaReferrer() { return metaReferrer; }

    @Override
    public Networking getNetworking() {
        return networking;
    }

    @Override
    public Privacy getPrivacy() {
        return privacy;
    }

    @Override
    public PushNotifications getPushNotifications() {
        return pushNotifications;
    }

    @Override
    public SamsungReferrer getSamsungReferrer() {
        return samsungReferrer;
    }

    @Override
    public Sessions getSessions() {
        return sessions;
    }

    /**
     * Builds a new object on each call and nests each section's own toJson output; a null section
     * would throw NullPointerException here.
     */
    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setJsonObject("attribution", attribution.toJson());
        json.setJsonObject("config", config.toJson());
        json.setJsonObject("deeplinks", deeplinks.toJson());
        json.setJsonObject("general", general.toJson());
        json.setJsonObject("huawei_referrer", huaweiReferrer.toJson());
        json.setJsonObject("install", install.toJson());
        json.setJsonObject("install_referrer", googleReferrer.toJson());
        json.setJsonObject("instant_apps", instantApps.toJson());
        json.setJsonObject("networking", networking.toJson());
        json.setJsonObject("privacy", privacy.toJson());
        json.setJsonObject("push_notifications", pushNotifications.toJson());
        json.setJsonObject("samsung_referrer", samsungReferrer.toJson());
        json.setJsonObject("sessions", sessions.toJson());
        // Each key written here is the one buildWithJson reads for the same section, across all
        // fourteen sections.
        json.setJsonObject("meta_referrer", metaReferrer.toJson());
        return json;
    }
}
