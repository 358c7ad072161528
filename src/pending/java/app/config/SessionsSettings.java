/*
 * Holds the sessions section: an enabled flag plus a minimum and a window kept as decimal seconds.
 * Both the no-argument constructor and the buildWithJson fallbacks default these to true, 30.0 and
 * 600.0. The getters convert the seconds to milliseconds on each call, and toJson writes the
 * stored values under "enabled", "minimum" and "window".
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.Clock;

public final class SessionsSettings implements Sessions {
    public final boolean enabled;
    public final double minimumSeconds;
    public final double windowSeconds;

    public SessionsSettings() {
        // A 30-second minimum and a 600-second (ten-minute) window.
        this(true, 30.0, 600.0);
    }

    public SessionsSettings(boolean enabled, double minimumSeconds, double windowSeconds) {
        this.enabled = enabled;
        this.minimumSeconds = minimumSeconds;
        this.windowSeconds = windowSeconds;
    }

    public static Sessions build() {
        return new SessionsSettings();
    }

    public static Sessions buildWithJson(JsonObjectAccessor json) {
        boolean enabled = json.getBoolean("enabled", true);
        double minimumSeconds = json.getDouble("minimum", 30.0);
        // Nothing checks that the window exceeds the minimum; any pair read here is kept as it is.
        double windowSeconds = json.getDouble("window", 600.0);
        return new SessionsSettings(enabled, minimumSeconds, windowSeconds);
    }

    @Override
    public long getMinimumMillis() {
        return Clock.secondsDecimalToMillis(minimumSeconds);
    }

    @Override
    public long getWindowMillis() { return Clock.secondsDecimalToMillis(windowSeconds); }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setBoolean("enabled", enabled);
        json.setDouble("minimum", minimumSeconds);
        json.setDouble("window", windowSeconds);
        return json;
    }
}
