package app.state;

import androidx.annotation.Nullable;

import app.json.JsonObjectAccessor;

/**
 * Persisted store for optional locally set data point defaults.
 */
public interface ProfileModule
        extends GeoService
{
    /**
     * Loads the profile from storage upon being called.
     */
    @Override
    void load();

    /**
     * Saves the profile to persistent storage.
     *
     * @param isShuttingDown True if shutting down.
     */
    @Override
    void shutdown(boolean isShuttingDown);

    /**
     * Locally defined DataPoint Defaults.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @Nullable
    JsonObjectAccessor getDefaultParameters();

    /**
     * Local optional setting for DataPoint Defaults.
     *
     * @param defaultParameters Object for defaults.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    void setDefaultParameters(@Nullable JsonObjectAccessor defaultParameters);
}
