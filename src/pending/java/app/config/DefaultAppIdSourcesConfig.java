/*
 * Holds immutable app-id source settings, built either from fixed defaults or from a JSON object
 * whose missing keys fall back to those same defaults. buildWithJson reads enabled, sources and
 * app_id, and toJson writes them back under the same keys, so a config survives a round trip
 * through JSON.
 */
package app.config;

import app.json.JsonArrayAccessor;
import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.DataUtils;

public final class DefaultAppIdSourcesConfig implements AppIdSourcesConfig {

    /**
     * The no-argument constructor always uses this one array, and buildWithJson uses it when no
     * sources array is found.
     */
    public static final String[] DEFAULT_SOURCES = { "facebook", "instagram", "facebooklite" };

    public final boolean enabled;
    public final String[] sources;
    public final String appId;

    public DefaultAppIdSourcesConfig() {
        this.enabled = true;
        this.sources = DEFAULT_SOURCES;
        this.appId = "";
    }

    public DefaultAppIdSourcesConfig(
        final boolean enabled,
        final String[] sources,
        final String appId)
    {
        this.enabled = enabled;
        this.sources = sources;
        this.appId = appId;
    }

    public static AppIdSourcesConfig build() {
        return new DefaultAppIdSourcesConfig();
    }

    public static AppIdSourcesConfig buildWithJson(final JsonObjectAccessor json) {
        final boolean enabled = json.getBoolean("enabled", Boolean.TRUE);

        // Only a null result selects DEFAULT_SOURCES; any array that is returned goes through
        // DataUtils instead, even an empty one.
        final JsonArrayAccessor sourcesJson = json.getJsonArray("sources", false);
        final String[] sources = (sourcesJson != null)
            ? DataUtils.jsonArrayToStringArray(sourcesJson)
            : DEFAULT_SOURCES;

        // A missing app_id yields the empty string, matching the no-argument constructor.
        final String appId = json.getString("app_id", "");

        return new DefaultAppIdSourcesConfig(enabled, sources, appId);
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String[] getSources() {
        return sources;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public JsonObjectAccessor toJson() {
        final JsonObjectAccessor json = JsonObjectImpl.build();

        json.setBoolean("enabled", enabled);
        json.setJsonArray("sources", DataUtils.stringArrayToJsonArray(sources));
        json.setString("app_id", appId);

        return json;
    }
}
