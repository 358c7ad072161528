/*
 * Holds the attribution section of the remote configuration: an enabled flag and a wait kept as
 * decimal seconds. It is read from the "enabled" and "wait" keys with fallbacks of true and 3.0,
 * exposes the wait as milliseconds, and writes the stored values back under the same keys.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.Clock;

public final class AttributionConfig implements AttributionSettings {
    public final boolean enabled;
    public final double waitSeconds;

    public AttributionConfig() {
        this(true, 3.0d);
    }

    public AttributionConfig(boolean enabled, double waitSeconds) {
        this.enabled = enabled;
        this.waitSeconds = waitSeconds;
    }

    public static AttributionSettings build() {
        return new AttributionConfig();
    }

    /**
     * The fallbacks here match the values the no-argument constructor uses, so a missing key gives
     * the default setting.
     */
    public static AttributionSettings buildWithJson(JsonObjectAccessor json) {
        boolean enabled = json.getBoolean("enabled", true);
        double waitSeconds = json.getDouble("wait", 3.0d);
        return new AttributionConfig(enabled, waitSeconds);
    }

    @Override
    public long getWaitMillis() {
        // Converts on every call through Clock.secondsDecimalToMillis; the field keeps the decimal
        // seconds that toJson writes back.
        return Clock.secondsDecimalToMillis(waitSeconds);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setBoolean("enabled", enabled);
        json.setDouble("wait", waitSeconds);
        return json;
    }
}
