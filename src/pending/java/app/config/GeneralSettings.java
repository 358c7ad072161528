/*
 * Holds the general section: an SDK-disabled flag, a server time in decimal seconds, and app and
 * device ID override strings. Defaults are false, 0 and empty strings, both in the no-argument
 * constructor and as the buildWithJson fallbacks. toJson writes every field back under the same
 * four keys it reads.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.Clock;

public final class GeneralSettings implements General {
    public final boolean sdkDisabled;
    public final double serverTimeSeconds;
    /**
     * Read from and written to the "app_id_override" key, not a key matching this field's name.
     */
    public final String appGuidOverride;
    public final String deviceIdOverride;

    public GeneralSettings() {
        this(false, 0d, "", "");
    }

    public GeneralSettings(boolean sdkDisabled, double serverTimeSeconds, String appGuidOverride, String deviceIdOverride) {
        this.sdkDisabled = sdkDisabled;
        this.serverTimeSeconds = serverTimeSeconds;
        this.appGuidOverride = appGuidOverride;
        this.deviceIdOverride = deviceIdOverride;
    }

    public static General build() {
        return new GeneralSettings();
    }

    public static General buildWithJson(JsonObjectAccessor json) {
        boolean sdkDisabled = json.getBoolean("sdk_disabled", false);
        double serverTimeSeconds = json.getDouble("servertime", 0d);
        String appGuidOverride = json.getString("app_id_override", "");
        String deviceIdOverride = json.getString("device_id_override", "");

        return new GeneralSettings(sdkDisabled, serverTimeSeconds, appGuidOverride, deviceIdOverride);
    }

    @Override
    public String getAppGuidOverride() {
        return appGuidOverride;
    }

    @Override
    public String getDeviceIdOverride() {
        return deviceIdOverride;
    };

    @Override
    public long getServerTimeMillis() {
        // Converts the stored seconds on every call through Clock.secondsDecimalToMillis; the
        // field keeps the decimal that toJson emits.
        return Clock.secondsDecimalToMillis(serverTimeSeconds);
    }

    @Override
    public boolean isSdkDisabled() {
        return sdkDisabled;
    }

    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setBoolean("sdk_disabled", sdkDisabled);
        json.setDouble("servertime", serverTimeSeconds);
        // The override strings are written without a check, unlike DeeplinkResultData's null
        // checks, so an empty override still appears in the output.
        json.setString("app_id_override", appGuidOverride);
        json.setString("device_id_override", deviceIdOverride);
        return json;
    }
}
