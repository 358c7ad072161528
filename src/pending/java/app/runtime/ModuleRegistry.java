package app.runtime;

import app.json.JsonArrayAccessor;
import app.manifest.AppManifest;

/**
 * Keeps track of which modules have been registered and exposes them along
 * with the capabilities string.
 */
public interface ModuleRegistry {

    void reset();

    void registerCore();

    /** Returns true if the core module is registered **/
    boolean isCoreRegistered();

    void registerTracker();

    /**
     * Returns true if the tracker module is registered.
     */
    boolean isTrackerRegistered();

    /**
     * Engagement needs a ManagedHost and events need a SessionHost; the other modules take no
     * host.
     */
    void registerEngagement(ManagedHost host);

    /**
     * Returns true if the engagement module is registered.
     */
    boolean isEngagementRegistered();

    void registerEvents(SessionHost host);

    /**
     * Returns true if the events module is registered.
     */
    boolean isEventsRegistered();

    /**
     * Returns true if the datapoint network module is registered.
     */
    boolean isDatapointNetworkRegistered();

    /** Registers the datapoint network module **/
    void registerDatapointNetwork();

    /** Registers the legacy referrer module **/
    void registerLegacyReferrer();

    /** Returns true if the legacy referrer module is registered **/
    boolean isLegacyReferrerRegistered();

    /** Registers the R8 config module **/
    void registerR8Config();

    /** Returns true if the R8 config module is registered **/
    boolean isR8ConfigRegistered();

    /**
     * Returns true if the wrapper has been registered.
     */
    boolean isWrapperRegistered();

    /**
     * Registers the wrapper described by the given manifest.
     */
    void registerWrapper(AppManifest manifest);

    /** Returns the registered modules **/
    JsonArrayAccessor getModules();

    /** Returns the capabilities string **/
    String getCapabilities();
}
